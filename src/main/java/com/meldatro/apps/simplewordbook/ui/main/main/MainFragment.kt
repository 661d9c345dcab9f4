/*
 * Runs the main word-book screen: a word list for the selected group in recyclerView and a group
 * list in secondRecyclerView inside a drawer. Both lists are read from DatabaseManager on
 * Dispatchers.IO coroutines and shown on the main thread. Each load stores the rows in wordList or
 * groupList and keeps a copy in originalWordList or originalGroupList; once a drag ends, the drag
 * callbacks compare the two to decide whether the new order must be saved. onInitView must run
 * first: it registers back handling and calls setupResultListeners, which builds the toolbar, ad,
 * result listeners and recycler views before refreshAll starts the first load. Import and export
 * go through system document pickers, and the handler classes at the end turn MaterialDialog
 * button presses into database, clipboard, share or reload actions.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.meldatro.apps.simplewordbook.ui.main.main.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import base.BaseFragment
import base.BaseViewHolder
import callback.SeparatorCallback
import callback.SwipeCallback
import common.utils.AppUtils
import common.utils.ViewUtils
import constants.BundleKeys
import app.binding.MainFragmentBindingBase
import dialogview.GroupAddView
import dialogview.ImportPreviewView
import empty.EmptyViewData
import entity.NoteInfo
import entity.WordEntity
import export.ExportUtils
import com.meldatro.apps.simplewordbook.custom.decoration.MarginItemDecoration
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import extension.scrollToItem
import home.GroupAdapter
import model.NoteInputViewModel
import home.WordAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import touch.ItemTouchCallbacks
import touch.OnStartDragListener
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import formatter.WordTextFormatter
import logging.Logger
import view.GroupInfoProvider
import view.Reloader
import callback.Callback
import android.content.Context
import java.util.HashMap

/**
 * Implements OnScrollToTop, so the host can ask for the word list to jump to its first row;
 * viewModel has the type NoteInputViewModel through the BaseFragment type argument.
 */
class MainFragment : BaseFragment<NoteInputViewModel>(R.layout.main_fragment, NoteInputViewModel::class), BaseFragment.OnScrollToTop {

    /**
     * Both helpers are assigned in setupRecyclerViews. The adapters' drag-start listeners read
     * these fields only when a drag begins, so a drag signal that arrives before setup does
     * nothing because of the null-safe call.
     */
    var wordItemTouchHelper : ItemTouchHelper? = null
    var groupItemTouchHelper : ItemTouchHelper? = null

    /**
     * Created on first access, so Glide.with(this) is bound to this fragment only when
     * setupRecyclerViews or a load first touches the adapter.
     */
    val wordAdapter by lazy {
        WordAdapter(viewModel, Glide.with(this))
    }

    val groupAdapter by lazy {
        GroupAdapter(viewModel, Glide.with(this))
    }

    /**
     * Casts the base class binding and is null while no view exists, which is why every use below
     * goes through ?. calls.
     */
    val binding: MainFragmentBindingBase?
        get() = baseBinding as MainFragmentBindingBase?




    var wordList : MutableList<NoteInfo>? = mutableListOf()
    /**
     * A separate list made by map, so drag swaps on wordList leave the order from before the drag
     * intact here; hasWordOrderChanged compares the two lists when a drag is released.
     */
    var originalWordList : List<NoteInfo>? = mutableListOf()
    /**
     * Index of the chosen sort order. It is passed to getNotesOfSelectedGroup and used as the
     * preselected row of the sort dialogs. refreshAll rereads it from the NOTE_SORT preference
     * with 1 as the default, resetWordOrder sets it to 1, and every loadList call overwrites it
     * with its order argument.
     */
    var sortOrder = 1


    /**
     * Groups from groupDao.getAll in drawer order. updateGroupSelection changes the selected flag
     * of each element in place and writes the whole list back.
     */
    var groupList : MutableList<WordEntity>? = mutableListOf()
    /**
     * Group counterpart of originalWordList, retaken after each load and after each saved reorder,
     * and read by hasGroupOrderChanged.
     */
    private var originalGroupList : List<WordEntity>? = mutableListOf()

    /**
     * Enabled from creation and registered against this fragment's lifecycle, so it handles back
     * presses while the fragment is active: the first press closes an open drawer, and only a
     * press with the drawer closed finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.log("isDrawerOpen() : ${isDrawerOpen()}")
            if(isDrawerOpen()){
                closeDrawer()
            }else{
                activity?.finish()
                // Passing 0 for both animation resources turns off the activity's exit transition.
                activity?.overridePendingTransition(0, 0)
            }


        }
    }


    private fun setupMenu() {
        addMenuProvider(this)
    }

    private fun setupEmpty() {
    }


    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, which the Activity Result API requires. Every result is
     * routed to handleExportResult.
     */
    private val createDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleExportResult(it)
        }

    /**
     * Only asks the system to create the document named fileName. The contents are written later
     * in handleExportResult, from whatever wordList holds when the result arrives.
     */
    fun launchCreateDocument(fileName: String, mimeType: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType

            putExtra(Intent.EXTRA_TITLE, fileName)
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, Environment.DIRECTORY_DOWNLOADS)
        }

        createDocumentLauncher.launch(intent)
    }

    /**
     * Writes only on RESULT_OK with a returned Uri; a cancelled picker or missing data leaves
     * everything unchanged.
     */
    private fun handleExportResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.data?.also { uri ->
                    val str: String = WordTextFormatter.format(requireContext(), wordList)
                    // The formatted word list is encoded as UTF-8 before AppUtils.writeToUri
                    // receives the bytes.
                    val inputData = str.toByteArray(Charset.forName("utf-8"))
                    AppUtils.writeToUri(context, uri, inputData)


                    Logger.log("저장 완료 : $uri")
                }
            }
        }
    }

    private val openDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleImportResult(it)
        }

    /**
     * Opens the system picker limited to text/plain documents; the chosen document comes back
     * through openDocumentLauncher to handleImportResult.
     */
    fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "text/plain" // Set the MIME type to allow only .txt files
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, Environment.DIRECTORY_DOWNLOADS)
        }
        openDocumentLauncher.launch(intent)
    }


    /**
     * On RESULT_OK it asks for persistable read and write access to the chosen Uri, reads the
     * document's whole text and shows it in the import preview. Nothing is stored until the OK
     * button of the preview dialog is pressed.
     */
    private fun handleImportResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.data?.also { uri ->
                    val takeFlags: Int =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    context?.contentResolver?.takePersistableUriPermission(
                        uri,
                        takeFlags
                    )
                    Logger.log("불러오기 완료 : $uri")

                    // The full text is held in memory and passed unchanged to both the preview
                    // and, later, ExportUtils.importText.
                    var data = AppUtils.readTextFromUri(context, uri)
                    showImportDialog(data)
                }
            }
        }
    }


    /**
     * Shows data in an ImportPreviewView inside a scrollable dialog. OK imports, Cancel closes,
     * and the neutral button opens the separator chooser. A changed separator calls
     * importView.refresh so the preview is redrawn while the dialog stays open.
     */
    fun showImportDialog(data: String){
        context?.let {
            val importView = ImportPreviewView(it, data, defStyleAttr = 0)

            val dialog = MaterialDialog(it)
            dialog.title(R.string.dialog_title_import)
            // keeps the dialog open until a button closes it explicitly
            dialog.noAutoDismiss()
            dialog.customView(view = importView, scrollable = true, horizontalPadding = true)
            dialog.negativeButton(android.R.string.cancel) {
                dialog.dismiss()
            }
            dialog.positiveButton(android.R.string.ok) {
                // The import runs on an IO coroutine. Because noAutoDismiss is set, the dialog
                // closes only here, after importText returns and refreshAll has been started on
                // the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    ExportUtils.importText(context, data)

                    withContext(Dispatchers.Main) {
                        refreshAll()
                        dialog.dismiss()
                    }
                }
            }
            // The callback runs only when a separator different from the saved one is picked, so
            // choosing the same row does not refresh the preview.
            dialog.neutralButton(R.string.separator) {
                showSeparatorDialog(object : SeparatorCallback {
                    override fun onSeparatorChanged() {
                        importView.refresh()
                    }
                })
            }
            dialog.show()

            // The dialog is handed to the preview view only after show(), so the view receives a
            // dialog that is already on screen.
            importView.setMaterialDialog(dialog)
        }
    }


    /**
     * Back handling is tied to this fragment's lifecycle through addCallback(this, ...).
     * setupResultListeners runs last because it also builds the recycler views and starts the
     * first load.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setupEmpty()
        setupMenu()
        setupHeader()
        setupResultListeners()
    }

    /**
     * Wires the word list and the group list the same way: adapter, vertical layout, scroll
     * listener, spacing, empty view, touch callbacks that keep wordList or groupList in step with
     * moves and swipes, and an ItemTouchHelper driven by SwipeCallback. It is called once from
     * setupResultListeners, before refreshAll loads any data.
     */
    fun setupRecyclerViews() {

        binding?.recyclerView?.apply {
            adapter = wordAdapter

            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

            // Clears listeners added by any earlier call, so scroll listeners do not pile up if
            // this setup runs again.
            clearOnScrollListeners()

            addOnScrollListener(ArrowScrollListener(this, this@MainFragment))


            var margin = AppUtils.dpToPx(context, 0f)
            var dividerItemDecoration = MarginItemDecoration(RecyclerView.VERTICAL, margin)
            dividerItemDecoration.setListPadding(this, AppUtils.dpToPx(context, 0f), AppUtils.dpToPx(context, 60f), AppUtils.dpToPx(context, 0f), AppUtils.dpToPx(context, 0f))
            addItemDecoration(dividerItemDecoration)


            val emptyDescription: String = getString(R.string.message_empty_folders)

            setRecyclerEmptyData(
                EmptyViewData(emptyDescription).apply {
                    setDescriptionColor(R.color.font_primary)
                }
            )

        }
        // These callbacks change only the in-memory wordList; the database is written in
        // onSelectedChanged, after the gesture ends.
        wordAdapter.setItemTouchCallbacks(object : ItemTouchCallbacks {
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // NO_POSITION means the holder is no longer bound, and the size check skips stale
                // positions, so a swipe removes at most one row from wordList and never throws an
                // index error.
                val d_pos = viewHolder.adapterPosition

                if (d_pos != RecyclerView.NO_POSITION) {
                    if (wordList?.size!! > d_pos) {
                        wordList?.removeAt(d_pos)
                    }
                }
            }

            override fun onItemMove(recyclerView: RecyclerView,
                           source: RecyclerView.ViewHolder,
                           target: RecyclerView.ViewHolder
            ) : Boolean {
                // Moves the source row to the target position by swapping neighbours one step at a
                // time. Example: from 1 to 4 swaps (1,2), (2,3) and (3,4), so the item ends at 4
                // and the former rows 2 to 4 shift up by one; from 4 to 1 swaps (4,3), (3,2) and
                // (2,1). Any swap that would reach past the end of wordList is skipped.
                val f_pos = source.adapterPosition
                val t_pos = target.adapterPosition
                var size:Int? = wordList?.size


                if (f_pos != RecyclerView.NO_POSITION && t_pos != RecyclerView.NO_POSITION) {
                    if (f_pos < t_pos) {
                        for (i in f_pos until t_pos) {
                            if(size!! > i && size > i+1){ Collections.swap(wordList, i, i + 1) }
                        }
                    } else {
                        for (i in f_pos downTo t_pos + 1) {
                            if(size!! > i && size > i-1){ Collections.swap(wordList, i, i - 1) }
                        }
                    }
                }

                // false is returned in every case, including after swaps were made.
                return false // true if moved, false otherwise
            }

            // ACTION_STATE_IDLE arrives when a drag or swipe is released. Only then, and only when
            // the word order differs from originalWordList, is the order saved, so each drag leads
            // to at most one database write.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                Logger.log("onSelectedChanged : $actionState")
                if(actionState == ItemTouchHelper.ACTION_STATE_IDLE){
                    Logger.log("onSelectedChanged : $actionState")
                   if(hasWordOrderChanged()) {
                       // On an IO coroutine renumberWords runs first, then updateNotes writes the
                       // whole wordList, and last the snapshot is retaken so the next release
                       // compares against the order just saved.
                       CoroutineScope(Dispatchers.IO).launch {
                           renumberWords(this@MainFragment)
                           val manager = DatabaseManager.getDatabase(context)
                           manager?.wordBookDao?.updateNotes(wordList!!)

                           originalWordList = wordList?.map { it.clone() }?.toMutableList()
                       }
                   }

                }

            }
        })

        // A tapped word opens the viewer; a tapped group becomes the only selected group and the
        // word list reloads for it.
        wordAdapter.onItemClick = { navigateToWordViewer(it as NoteInfo?) }
        groupAdapter.onItemClick = { updateGroupSelection(it as WordEntity?) }

        // The listener reads wordItemTouchHelper when a drag starts, so assigning the helper a few
        // lines below is still in time.
        wordAdapter.setOnStartDragListener(object : OnStartDragListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                wordItemTouchHelper?.startDrag(viewHolder)
            }
        })

        // A single SwipeCallback built on the adapter drives both swipe and drag for the word
        // list.
        val wordSwipeCallback: ItemTouchHelper.Callback = SwipeCallback(wordAdapter)

        wordItemTouchHelper = ItemTouchHelper(wordSwipeCallback)
        wordItemTouchHelper?.attachToRecyclerView(binding?.recyclerView)





        // Same setup as the word list, but with 10 dp spacing, a plain ScrollListener and an empty
        // view that also shows ic_empty.
        binding?.secondRecyclerView?.apply {
            adapter = groupAdapter

            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

            clearOnScrollListeners()

            addOnScrollListener(ScrollListener(this))


            var margin = AppUtils.dpToPx(context, 10f)
            var dividerItemDecoration = MarginItemDecoration(RecyclerView.VERTICAL, margin)
            dividerItemDecoration.setListPadding(this, AppUtils.dpToPx(context, 10f), AppUtils.dpToPx(context, 10f), 0, 0)
            addItemDecoration(dividerItemDecoration)


            val emptyDescription: String = getString(R.string.message_empty_data)
            val drawable = R.drawable.ic_empty

            setRecyclerEmptyData(
                EmptyViewData(emptyDescription, drawable).apply {
                    setDescriptionColor(R.color.font_primary)
                }
            )


        }

        // Group counterparts of the word callbacks, working on groupList with the same bounds
        // checks and the same neighbour-swap loop.
        groupAdapter.setItemTouchCallbacks(object : ItemTouchCallbacks {
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val d_pos = viewHolder.adapterPosition

                if (d_pos != RecyclerView.NO_POSITION) {
                    if (groupList?.size!! > d_pos) {
                        groupList?.removeAt(d_pos)
                    }
                }
            }

            // Example: moving a group from 0 to 2 swaps (0,1) and then (1,2); the return value is
            // false in every case.
            override fun onItemMove(recyclerView: RecyclerView,
                           source: RecyclerView.ViewHolder,
                           target: RecyclerView.ViewHolder
            ) : Boolean {
                val f_pos = source.adapterPosition
                val t_pos = target.adapterPosition
                var size:Int? = groupList?.size


                if (f_pos != RecyclerView.NO_POSITION && t_pos != RecyclerView.NO_POSITION) {
                    if (f_pos < t_pos) {
                        for (i in f_pos until t_pos) {
                            if(size!! > i && size > i+1){ Collections.swap(groupList, i, i + 1) }
                        }
                    } else {
                        for (i in f_pos downTo t_pos + 1) {
                            if(size!! > i && size > i-1){ Collections.swap(groupList, i, i - 1) }
                        }
                    }
                }

                return false // true if moved, false otherwise
            }

            // On release, a changed group-name order is saved on IO: renumberItems runs,
            // groupDao.updateAll writes every group, and originalGroupList is retaken.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                Logger.log("onSelectedChanged : $actionState")
                if(actionState == ItemTouchHelper.ACTION_STATE_IDLE){
                    Logger.log("onSelectedChanged : $actionState")
                    if(hasGroupOrderChanged()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            renumberItems(this@MainFragment)
                            val manager = DatabaseManager.getDatabase(context)
                            manager?.groupDao?.updateAll(groupList!!)

                            originalGroupList = groupList?.map { it.clone() }?.toMutableList()
                        }
                    }

                }

            }
        })

        groupAdapter.setOnStartDragListener(object : OnStartDragListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                groupItemTouchHelper?.startDrag(viewHolder)
            }
        })

        val callback: ItemTouchHelper.Callback = SwipeCallback(groupAdapter)

        groupItemTouchHelper = ItemTouchHelper(callback)
        groupItemTouchHelper?.attachToRecyclerView(binding?.secondRecyclerView)
    }

    private fun setupHeader() {
    }

    /**
     * Every scroll request, including scrollToTop, acts on the word list only.
     */
    fun scrollToPosition(position: Int) {
        binding?.recyclerView?.run { scrollToItem(position) }
    }

    override fun scrollToTop() {
        scrollToPosition(0)
    }

    fun closeDrawer() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
    }
    /**
     * Reports false when there is no binding or drawer, so the back callback then finishes the
     * activity instead of closing a drawer.
     */
    fun isDrawerOpen(): Boolean {
        return binding?.drawerLayout?.let {
            it.isDrawerOpen(GravityCompat.START)
        } ?: false
    }

    /**
     * Besides the four result listeners, this also sets up the second toolbar, the banner ad, the
     * recycler views and the first load through refreshAll, in that order.
     */
    private fun setupResultListeners() {

        // Reloads groups and words with the current sortOrder. Unlike refreshAll, it does not
        // reread NOTE_SORT or update the meaning-mode label.
        val reload = { loadGroups(); loadList(order = sortOrder) }
        setupToolbar(binding?.secondToolbar)

        binding?.secondToolbar?.elevation = 0F

        // The banner is requested only when the remove_ads preference is false, which is also its
        // default.
        if(!AppUtils.getPrefBoolean(context, "remove_ads", false )) {
            loadBannerAd()
        }





        // Input-screen results reload only on RESULT_OK. postDelayed with 0 queues reload behind
        // the current main-thread message, so it runs after the result dispatch has returned.
        setFragmentResultListener("REQUEST_NOTE_INPUT") { _, data ->
            if (data.containsKey(BundleKeys.keyResultCode)) {
                if (data.getInt(BundleKeys.keyResultCode) == Activity.RESULT_OK) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ reload() }, 0)
                }
            }
        }




        // Viewer results reload on RESULT_OK and RESULT_CANCELED alike; any other code is only
        // logged.
        setFragmentResultListener("REQUEST_NOTE_VIEWER") { _, data ->
            if (data.containsKey(BundleKeys.keyResultCode)) {
                when(val resultCode = data.getInt(BundleKeys.keyResultCode)) {
                    Activity.RESULT_OK -> {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ reload()
                        }, 0)
                    }
                    Activity.RESULT_CANCELED -> {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ reload()
                        }, 0)
                    }
                }
                Logger.log("Activity.RESULT : ${data.getInt(BundleKeys.keyResultCode)}")
            }
        }

        // Search results are handled exactly like viewer results.
        setFragmentResultListener("REQUEST_NOTE_SEARCH") { _, data ->
            if (data.containsKey(BundleKeys.keyResultCode)) {
                when(val resultCode = data.getInt(BundleKeys.keyResultCode)) {
                    Activity.RESULT_OK -> {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ reload()
                        }, 0)
                    }
                    Activity.RESULT_CANCELED -> {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ reload()
                        }, 0)
                    }
                }
                Logger.log("Activity.RESULT : ${data.getInt(BundleKeys.keyResultCode)}")
            }
        }

        // Calendar results reload on RESULT_OK or RESULT_CANCELED; other codes are ignored and,
        // unlike the two listeners above, not logged.
        setFragmentResultListener("REQUEST_NOTE_CALENDAR") { _, data ->
            if (data.containsKey(BundleKeys.keyResultCode)) {
                when(data.getInt(BundleKeys.keyResultCode)) {
                    Activity.RESULT_OK -> {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ reload()
                        }, 0)
                    }
                    Activity.RESULT_CANCELED -> {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ reload()
                        }, 0)
                    }
                }

            }

        }




        // The adapters and touch helpers must exist before refreshAll, whose loads hand data to
        // those adapters.
        setupRecyclerViews()
        refreshAll()
    }

    /**
     * The cast requires the host to be MainActivity; any other host makes it throw
     * ClassCastException.
     */
    fun onRemoveAdsClicked(view: View) {
        (baseActivity as MainActivity).onClickRemoveAds(view)
    }

    /**
     * Goes to the settings destination, the same as navigateToSettings.
     */
    fun onSearchClicked(view: View) { navigateToSettings() }


    fun onSettingClicked(view: View) { (baseActivity as MainActivity).onClickSetting(view) }


    fun navigateToSettings() {
        val bundle = Bundle()
        findNavController().navigate(R.id.action_MainFragment_to_SettingsFragment, bundle)
    }

    /**
     * Either argument may be null; a null value simply leaves its key out of the bundle.
     */
    fun navigateToWordEditor(word: NoteInfo? = null, group: NoteInfo? = null) {
        val bundle = Bundle()
        word?.let { bundle.putParcelable(BundleKeys.keyWord, it) }
        group?.let { bundle.putParcelable(BundleKeys.keyGroup, it) }
        findNavController().navigate(R.id.action_MainFragment_to_WordEditorFragment, bundle)
    }

    /**
     * word is put into the bundle even when it is null, so the keyWord key is always present.
     */
    fun navigateToWordViewer(word: NoteInfo?) {
        val bundle = Bundle()
        bundle.putParcelable(BundleKeys.keyWord, word)
        findNavController().navigate(R.id.action_MainFragment_to_WordViewerFragment, bundle)
    }

    fun onEmptyClicked(view: View) {}

    /**
     * Reloads only the words, in the current sortOrder, without updating the empty state or
     * scrolling.
     */
    fun onSortClicked(view: View) { loadList(false, sortOrder, false) }

    /**
     * After confirmation it calls deleteNotesOfSelectedGroup on IO and then runs refreshAll on the
     * main thread, which reloads the groups as well.
     */
    fun showDeleteAllDialog(view: View) {
        context?.let {
            val dialog = MaterialDialog(it)
            dialog.message(R.string.dialog_message_reset)
            dialog.cancelOnTouchOutside(true)
            dialog.positiveButton(android.R.string.ok){
                CoroutineScope(Dispatchers.IO).launch {
                    DatabaseManager.getDatabase(context)?.wordBookDao?.deleteNotesOfSelectedGroup()

                    withContext(Dispatchers.Main) {
                        refreshAll()
                    }
                }
            }
            dialog.negativeButton(android.R.string.cancel)
            dialog.show()
        }
    }

    /**
     * Opens only when wordList holds at least one word. ItemOptionsDialogListener receives the
     * chosen export_list entry together with this fragment.
     */
    fun showExportDialog(view: View) {
        if (wordList?.size!! > 0) {
            context?.let { ctx ->
                val dialog = MaterialDialog(ctx)
                dialog.title(R.string.export_title)
                dialog.listItems(R.array.export_list, selection = ItemOptionsDialogListener(ctx, this))
                dialog.show()
            }
        }
    }

    /**
     * resetWordOrder writes synchronously and sets sortOrder to 1, so the refreshList that follows
     * reads the cleared order values in order 1.
     */
    fun showResetOrderDialog(view: View) {
        context?.let {
            val dialog = MaterialDialog(it)
            dialog.message(R.string.dialog_message_reset)
            dialog.cancelOnTouchOutside(true)
            dialog.positiveButton(android.R.string.ok) {
                resetWordOrder()
                refreshList()
            }
            dialog.negativeButton(android.R.string.cancel)
            dialog.show()
        }
    }

    fun onDrawerClicked(view: View) {
        binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    /**
     * 단어 추가 버튼 이벤트
     */
    fun handleAddClick(view: View) {

        // getSelectedId runs on the calling thread. With no selected group the drawer and the
        // group-add sheet open instead, so from this button the editor opens only while some group
        // is selected.
        val manager = DatabaseManager.getDatabase(context)
        if(manager?.groupDao?.getSelectedId() == null) {
            binding?.drawerLayout?.openDrawer(GravityCompat.START)
            showGroupAddDialog(binding?.bottomLayout)
        }else{
            navigateToWordEditor()
        }
    }

    fun showImportMenuDialog(view: View) {
        context?.let {
            val dialog = MaterialDialog(it)
            dialog.title(R.string.import_title)
            dialog.listItems(R.array.import_list, selection = AddWordDialogListener(it, this))
            dialog.show()
        }
    }

    /**
     * Reloads words in the current order and scrolls the word list back to its top.
     */
    fun onWordSortClicked(view: View) { loadList(false, sortOrder, true) }

    /**
     * order keeps its default 0 here, so this call also sets sortOrder to 0.
     */
    fun onGroupSortClicked(view: View) { loadList(reloadGroups = false, reloadWords = true, resetScroll = true) }

    /**
     * 암기 / 의미 변경
     */

    fun toggleWordMeaningMode(view: View) {
        // Flips WORD_MEANING_MODE: 0 becomes 1, and any other stored value becomes 0. The label
        // and the word list are then refreshed to match.
        var meaningMode = AppUtils.getPrefInt(context, "WORD_MEANING_MODE", 0)
        if(meaningMode == 0) {
            AppUtils.setPrefInt(context, "WORD_MEANING_MODE", 1)
        }else{
            AppUtils.setPrefInt(context, "WORD_MEANING_MODE", 0)
        }

        updateMeaningModeText()
        loadList(false, sortOrder, false)
    }

    /**
     * A mode of 0 shows the switch_word_mode text; any other value shows switch_meaning_mode.
     */
    fun updateMeaningModeText() {
        val meaningMode = AppUtils.getPrefInt(context, "WORD_MEANING_MODE", 0)

        if(meaningMode == 0) {
            binding?.confirmButton?.text = getString(R.string.switch_word_mode)
        }else{
            binding?.confirmButton?.text = getString(R.string.switch_meaning_mode)
        }
    }

    /**
     * On an IO coroutine it sets sortOrder to order and, when reloadWords is true, fetches the
     * selected group's notes in that order, snapshots them and passes the old adapter items and
     * the new list to viewModel.updateWords. On the main thread, reloadGroups only decides whether
     * updateEmptyState runs, since groups are not fetched here; resetScroll scrolls to the top,
     * and the delete button is always updated. The default order is 0, while refreshAll falls back
     * to 1.
     */
    fun loadList(reloadGroups: Boolean =  true, order: Int = 0, resetScroll: Boolean = false, reloadWords: Boolean =  true) {
        CoroutineScope(Dispatchers.IO).launch {
            sortOrder = order

            if (reloadWords) {
                val manager = DatabaseManager.getDatabase(context)
                wordList = manager?.wordBookDao?.getNotesOfSelectedGroup(order) as MutableList<NoteInfo>?
                originalWordList = wordList?.map { it.clone() }?.toMutableList()
                viewModel.updateWords(wordAdapter.items, wordList)
            }

            withContext(Dispatchers.Main) {
                if (reloadGroups) {
                    updateEmptyState()
                }
                if (resetScroll) {
                    scrollToPosition(0)
                }
                updateDeleteButton()
            }
        }
    }

    /**
     * Sets orderIndex to 0 on every loaded word and writes them all with updateNotes. An empty
     * wordList gives no loop passes and an empty update.
     */
    fun resetWordOrder(){
        sortOrder = 1
        // Written at once (main-thread queries are allowed), so the reload that follows reads it.
        run {

            repeat(wordList?.size!!){ wordList?.get(it)?.orderIndex = 0L }
            val manager = DatabaseManager.getDatabase(context)
            manager?.wordBookDao?.updateNotes(wordList!!)

        }
    }

    /**
     * Choosing a row stores the index in sortOrder and NOTE_SORT on IO, then reloads the words and
     * dismisses on the main thread. The OK button has an empty action, so a row must be tapped to
     * apply a choice. sortOrder is used as the preselected row, so it must be a valid index into
     * dialog_backup_list.
     */
    fun showSortDialog(view: View) {
        context?.let {
            val dialog = MaterialDialog(it)
            dialog.title(R.string.sort_order_message)
            val initialSelection = sortOrder
            dialog.listItemsSingleChoice(R.array.dialog_backup_list, initialSelection = initialSelection) { _, index, text ->
                Logger.log("index : %d, text : %s", index, text)

                CoroutineScope(Dispatchers.IO).launch {

                    sortOrder = index
                    AppUtils.setPrefInt(context, "NOTE_SORT", index)

                    withContext(Dispatchers.Main) {
                        loadList(false, sortOrder, false)
                        dialog.dismiss()
                    }
                }

            }
            dialog.positiveButton(android.R.string.ok) { }
            dialog.negativeButton(android.R.string.cancel)

            // Scrolls the list so the preselected row is in view when it lies further down.
            dialog.getRecyclerView().scrollToPosition(sortOrder)

            dialog.show()
        }
    }

    /**
     * OK first calls groupAddView.saveGroup and then runs GroupInsertDialogHandler, which inserts
     * groupAddView's group on IO. The keyboard is requested for the name field before the sheet is
     * shown. The view argument is not read.
     */
    fun showGroupAddDialog(view: View?) {
        context?.let {
            val groupAddView = GroupAddView(it)
            val dialog = MaterialDialog(it, BottomSheet(LayoutMode.WRAP_CONTENT))
            dialog.title(R.string.word_group_add)
            dialog.customView(view = groupAddView, scrollable = true, horizontalPadding = true)
            dialog.positiveButton(android.R.string.ok) {
                groupAddView.saveGroup()
                GroupInsertDialogHandler(groupAddView, this, dialog)(it)
            }
            dialog.negativeButton(android.R.string.cancel) { materialDialog ->
                materialDialog.dismiss()
            }

            AppUtils.showKeyboard(it, groupAddView.binding?.groupNameEdit!!)
            dialog.show()
            // Buttons exist only after show(), so OK is disabled here and the sheet opens with it
            // inactive.
            dialog.getActionButton(WhichButton.POSITIVE).isEnabled = false
            groupAddView.setMaterialDialog(dialog)
        }
    }

    /**
     * Full reload: groups, the meaning-mode label, sortOrder from NOTE_SORT with 1 when unset,
     * then the words in that order. loadGroups and loadList start separate IO coroutines, so their
     * main-thread updates may finish in either order.
     */
    fun refreshAll() {
        loadGroups()
        updateMeaningModeText()
        sortOrder = AppUtils.getPrefInt(context, "NOTE_SORT", 1)
        loadList(order = sortOrder)
    }

    fun reloadGroupList(){
        loadGroups()
    }

    fun refreshList() {
        loadList(order = sortOrder)
    }

    /**
     * 백업 관련
     */

    fun showSeparatorDialog(callback: SeparatorCallback) {

        // separator_values and dialog_separator_list must match index by index: the dialog shows
        // the second, while the preference stores the matching item of the first.
        val adapter =
            ArrayAdapter.createFromResource(requireContext(), R.array.separator_values,
                android.R.layout.simple_spinner_item)
        // position is where the saved BACKUP_SEPARATOR, or BundleKeys.defaultSeparator when unset,
        // appears in separator_values; getPosition gives -1 when the value is not in the array.
        val position = adapter.getPosition(AppUtils.getPrefString(requireContext(), "BACKUP_SEPARATOR", BundleKeys.defaultSeparator))

        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.dialog_backup_title)
        // Tapping the row already selected only dismisses. Any other row stores its separator and
        // calls onSeparatorChanged before the dialog closes.
        dialog.listItemsSingleChoice(R.array.dialog_separator_list, initialSelection = position) { _, index, _ ->
            if (index != position) {
                AppUtils.setPrefString(dialog.windowContext, "BACKUP_SEPARATOR", adapter.getItem(index).toString())
                callback.onSeparatorChanged()
            }
            dialog.dismiss()
        }
        dialog.positiveButton(android.R.string.ok) { }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    // true when the group names are no longer in the saved order
    fun hasGroupOrderChanged(): Boolean {

        // Compares group names in order. Lists equal under List.equals give false at once, and
        // fewer than two current groups also give false. Example: names [A, B] before and [B, A]
        // now give true; changes to other fields with the same name order give false.
        val orderChanged: Boolean = if(originalGroupList != groupList) {
            if (groupList?.size!! > 1) {
                val originalNames = originalGroupList?.map { info -> info.name }?.toList() as ArrayList<String>
                val currentNames = (groupList?.map { info -> info.name }?.toList() as ArrayList<String>)
                !Arrays.equals(originalNames.toArray(), currentNames.toArray())
            } else {
                // current list is empty or has only one item
                false
            }
        } else {
            false
        }

        Logger.log("check count : $orderChanged")
        return orderChanged
    }

    // true when the words are no longer in the saved order
    fun hasWordOrderChanged(): Boolean {

        // Words are compared by word followed by meaning, in list order. Example: [apple+fruit,
        // dog+animal] before and [dog+animal, apple+fruit] now give true, so the release handler
        // saves the new order.
        val orderChanged: Boolean = if(originalWordList != wordList) {
            if (wordList?.size!! > 1) {
                val originalKeys = originalWordList?.map { info -> info.word + info.meaning }?.toList() as ArrayList<String>
                val currentKeys = (wordList?.map { info -> info.word + info.meaning }?.toList() as ArrayList<String>)
                !Arrays.equals(originalKeys.toArray(), currentKeys.toArray())
            } else {
                // current list is empty or has only one item
                false
            }
        } else {
            false
        }

        Logger.log("check count : $orderChanged")
        return orderChanged
    }

    /** Sort-order dialog: the manual order is reset, then the chosen order is saved and shown. */
    fun showSortOrderDialog(view: View) {
        context?.let {
            val dialog = MaterialDialog(it)
            dialog.title(R.string.sort_order_message)
            dialog.listItemsSingleChoice(R.array.dialog_backup_list, initialSelection = sortOrder) { _, index, _ ->
                saveSortOrder(this, index, dialog)
            }
            dialog.positiveButton(android.R.string.ok)
            dialog.negativeButton(android.R.string.cancel)
            dialog.show()
        }
    }

    /** Group edit mode: the groups' handles drag them into a new order. */
    fun showGroupSortDialog(view: View) {
        CoroutineScope(Dispatchers.Main).launch { refreshAdapter(this@MainFragment) }
    }

    /**
     * Adapts a generic Callback: a changed separator is reported as onComplete with an empty map.
     */
    fun showSeparatorDialog(callback: Callback) {
        showSeparatorDialog(object : SeparatorCallback {
            override fun onSeparatorChanged() = callback.onComplete(HashMap<Any, Any>())
        })
    }

    /**
     * Each of these three methods builds its handler and invokes it at once with the dialog.
     */
    fun copyDataToClipboard(dialog: MaterialDialog) = CopyTextDialogHandler(dialog, this)(dialog)

    fun shareDataAsFile(dialog: MaterialDialog, fragment: MainFragment, context: Context) =
        ShareDialogHandler(dialog, fragment, context)(dialog)

    fun exportWords(dialog: MaterialDialog) = ExportTextDialogHandler(dialog, this)(dialog)

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without a binding there is no view to pass to the handlers, so the item is reported as
        // not handled.
        val view = binding?.root ?: return false
        when (item.itemId) {
            R.id.menu_import -> showImportMenuDialog(view)
            R.id.menu_export -> showExportDialog(view)
            // The action bar takes over the toolbar's navigation icon and reports it as home.
            android.R.id.home -> onDrawerClicked(view)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun onDialogDismissed() {
    }

    /**
     * With zero groups it hides the footer and shows mainText. Otherwise, including when groupList
     * is null, it reads the selected group on the calling thread and fills the subtitle, the count
     * and the icon tint. Example: a count of 12 shows "(12)"; no selected group shows "(null)".
     * The tint is applied only for a non-empty color string, which Color.parseColor must be able
     * to parse.
     */
    fun updateEmptyState() {
        if (groupList?.size == 0){
            binding?.footerLayout?.visibility = View.GONE
            binding?.mainText?.visibility = View.VISIBLE
        }else{
            val manager = DatabaseManager.getDatabase(context)

            var group = manager?.groupDao?.getSelected()

            binding?.subtitleText?.text = AppUtils.getGroupName(context, group?.name)


            binding?.footerLayout?.visibility = View.VISIBLE
            binding?.mainText?.visibility = View.GONE

            binding?.titleText?.text = "(${group?.count})"
            if(!TextUtils.isEmpty(group?.color)) {
                ViewUtils.setTintColor(binding?.imageView!!,
                    Color.parseColor(group?.color)
                )
            }
        }
    }

    /**
     * The button is disabled only when wordList is known to be empty; a null list leaves it
     * enabled.
     */
    fun updateDeleteButton() {
        binding?.button?.isEnabled = !(wordList?.size == 0)
    }

    /**
     * Cases by size: null enables the button, 0 disables it, 1 enables it unless the only group is
     * named text_for_default_group, and anything larger enables it.
     */
    fun updateGroupButton() {
        val size = groupList?.size
        if (size == null || size != 0) {
            binding?.groupButton?.isEnabled = if (size != null && size == 1) {
                !groupList?.get(0)?.name.equals("text_for_default_group")
            } else {
                true
            }
        } else {
            binding?.groupButton?.isEnabled = false
        }
    }

    fun updateGroupSelection(group: WordEntity?) {
        // Exactly the group whose id matches group gets selected = 1 and every other group gets 0.
        // If group is null or matches nothing, no group is left selected.
        for(i in 0 until groupList?.size!!){ groupList?.get(i)?.selected = if (group?.id == groupList?.get(i)?.id) 1 else 0 }

        // Writes every group back on the calling thread, then reloads the groups, closes the
        // drawer and reloads the words. Since updateAll has returned, the word query runs after
        // the new flags are stored.
        val manager = DatabaseManager.getDatabase(context)
        manager?.groupDao?.updateAll(groupList!!)

        loadGroups()
        closeDrawer()
        refreshList()
    }

    /**
     * Selects the first group when there is one; with no groups it only refreshes the empty state.
     */
    fun refreshGroupSelection() {
        if(groupList?.size!! > 0) {
            updateGroupSelection(groupList?.get(0))
        }else{
            updateEmptyState()
        }
    }

    /**
     * On IO it fetches all groups, replaces groupList with the new list, snapshots it and passes
     * the old adapter items and the new list to viewModel.updateGroups. Back on the main thread it
     * refreshes the empty state and the group button.
     */
    fun loadGroups(){

        CoroutineScope(Dispatchers.IO).launch {
            val manager = DatabaseManager.getDatabase(context)
            val list = manager?.groupDao?.getAll()
            groupList = list as MutableList<WordEntity>?
            originalGroupList = groupList?.map { it.clone() }?.toMutableList()
            viewModel.updateGroups(groupAdapter.items, this@MainFragment.groupList)

            withContext(Dispatchers.Main) {
                updateEmptyState()
                updateGroupButton()
            }
        }
    }


    /**
     * Closes the drawer on pause, so the screen is shown with the drawer closed when it comes
     * back.
     */
    override fun onPause() {
        super.onPause()

        if(isDrawerOpen()){ closeDrawer() }
    }

    /**
     * With remove_ads true, the ad container and addButton are hidden on each resume; a false
     * value changes nothing here.
     */
    override fun onResume() {
        super.onResume()

        val removeAds = AppUtils.getPrefBoolean(context, "remove_ads", false)
        Logger.log("removeAds : $removeAds")
        if(removeAds){
            binding?.relativeLayout?.visibility = View.GONE
            binding?.addButton?.visibility = View.GONE
        }

    }

    /**
     * Clears relativeLayout first, so repeated calls leave a single AdView. The banner fills the
     * width, wraps its height and is centred; the unit id is read from a string resource looked up
     * by name.
     */
    fun loadBannerAd() {

        context?.let {
            binding?.relativeLayout?.removeAllViews()

            val adView = AdView(it)
            // The listener overrides no callbacks, so ad load events cause no action here.
            adView.adListener = object : AdListener() {}

            val adSize = AppUtils.getAdSize(requireActivity())
            // Size and unit id are both set before loadAd, which the Mobile Ads SDK requires for a
            // banner.
            adView.setAdSize(adSize)
            adView.setAdUnitId(AppUtils.getStringResource(it, "admob_banner_ad_unitId"))
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)

            binding?.relativeLayout?.addView(adView, params)

            // Start loading the ad in the background.
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

    }

    private object EmptyDialogHandler : Function1<MaterialDialog, Unit> {
        override operator fun invoke(alertDialog: MaterialDialog) {
            // 빈 핸들러는 특별히 아무 동작도 수행하지 않는다.
        }
    }

    // 그룹 추가
    private class GroupInsertDialogHandler(private val groupInfoProvider: GroupInfoProvider,
                                           private val fragment: MainFragment,
                                           private val alertDialog: MaterialDialog) : Function1<MaterialDialog, Unit> {

        /**
         * Everything runs on an IO coroutine, including the call to fragment.loadGroups, which
         * starts its own coroutine and touches views only on the main thread. alertDialog is the
         * source of the database context.
         */
        override operator fun invoke(dialog: MaterialDialog) {
            CoroutineScope(Dispatchers.IO).launch {
                // 그룹정보 조회
                val groupInfo: WordEntity = groupInfoProvider.groupInfo
                // The group is logged before selected may be changed, so the log shows the value
                // as the provider returned it.
                Logger.log("groupInfo : $groupInfo")

                // A null group list counts as non-empty, so selected is set to 1 only when the
                // list is known to hold zero groups.
                if (fragment.groupList?.size == 0) {
                    // 기본그룹 설정여부: 그룹이 없으면 기본그룹으로 설정한다.
                    groupInfo.selected = 1
                }

                // 그룹정보 추가.
                val databaseManager: DatabaseManager? = DatabaseManager.getDatabase(alertDialog.context)
                val id = databaseManager?.groupDao?.insert(groupInfo)
                // The id decides the reload below: 5 or null leads to loadGroups, and only 0 skips
                // it.
                Logger.log("id : $id")

                // 화면 갱신.
                if (id == null || id != 0L) {
                    // 그룹 재조회
                    fragment.loadGroups()
                }
            }
        }
    }

    // 데이터 삭제
    private class ClearDataDialogHandler(private val alertDialog: MaterialDialog, private val fragment: MainFragment) : Function1<MaterialDialog, Unit> {
        /**
         * After the delete it calls refreshList and loadGroups from this IO coroutine. Each starts
         * its own coroutine and updates views only inside its main-thread block.
         */
        override operator fun invoke(it: MaterialDialog) {
            CoroutineScope(Dispatchers.IO).launch {
                // 단어 데이터 삭제
                DatabaseManager.getDatabase(alertDialog.context)?.wordBookDao?.deleteNotesOfSelectedGroup()

                // 화면 갱신.
                fragment.refreshList()

                // 그룹 재조회
                fragment.loadGroups()
            }
        }
    }

    // 단어장 텍스트 내보내기
    private class ExportTextDialogHandler(private val alertDialog: MaterialDialog, private val fragment: MainFragment) : Function1<MaterialDialog, Unit> {
        /**
         * fileName is the result of makeFileName for the selected group's name, then "_", then the
         * current time formatted as yyyy:MM:dd HH:mm:ss. The picker is launched from this IO
         * coroutine, and the dialog is dismissed afterwards on the main thread; the words are
         * written only later, in handleExportResult.
         */
        override operator fun invoke(dialog: MaterialDialog) {
            CoroutineScope(Dispatchers.IO).launch {
                // 그룹정보 조회
                val groupInfo: WordEntity? = DatabaseManager.getDatabase(alertDialog.context)?.groupDao?.getSelected()

                // 파일명: 이름_날짜
                val fileName = StringBuffer()
                    .append(AppUtils.makeFileName(alertDialog.context, groupInfo?.name))
                    .append("_")
                    .append(AppUtils.formatDate(System.currentTimeMillis(), "yyyy:MM:dd HH:mm:ss"))
                    .toString()
                // Receives text/plain as the MIME type, and the document picker that opens offers
                // fileName as the suggested title.
                fragment.launchCreateDocument(fileName, "text/plain")

                withContext(Dispatchers.Main) {
                    // 다이얼로그 닫기
                    alertDialog.dismiss()
                }
            }
        }
    }

    /**
     * ReloadDialogHandler and RefreshDialogHandler behave the same: each opens the separator
     * dialog, and a changed separator calls the given Reloader.
     */
    private class ReloadDialogHandler(private val fragment: MainFragment, private val reloader: Reloader) : Function1<MaterialDialog, Unit> {
        override operator fun invoke(it: MaterialDialog) {
            fragment.showSeparatorDialog(ReloadCallback(reloader))
        }
    }

    private class RefreshDialogHandler(private val fragment: MainFragment, private val reloader: Reloader) : Function1<MaterialDialog, Unit> {
        override operator fun invoke(it: MaterialDialog) {
            fragment.showSeparatorDialog(RefreshCallback(reloader))
        }
    }

    // 단어장 텍스트 복사
    private class CopyTextDialogHandler(private val alertDialog: MaterialDialog, private val fragment: MainFragment) : Function1<MaterialDialog, Unit> {
        /**
         * Formatting and the clipboard write both run on IO; the toast and the dismiss follow on
         * the main thread.
         */
        override operator fun invoke(dialog: MaterialDialog) {
            CoroutineScope(Dispatchers.IO).launch {
                // 단어 목록을 텍스트로 변환
                val formattedText: String = WordTextFormatter.format(alertDialog.context, fragment.wordList)

                // 클립보드 복사
                AppUtils.copyToClipboard(alertDialog.context, formattedText)

                // 메인 스레드에서 처리
                withContext(Dispatchers.Main) {
                    // 클립보드에 복사되었습니다.
                    AppUtils.showToast(alertDialog.context, alertDialog.context?.getString(R.string.format_copy_done))

                    // 다이얼로그 닫기
                    alertDialog.dismiss()
                }
            }
        }
    }

    // 단어장 텍스트 공유
    private class ShareDialogHandler(private val alertDialog: MaterialDialog,
                                     private val fragment: MainFragment,
                                     private val context: Context) : Function1<MaterialDialog, Unit> {
        /**
         * The text is formatted on IO, but shareText runs on the main thread with the context
         * passed in at construction rather than the dialog's context.
         */
        override operator fun invoke(dialog: MaterialDialog) {
            CoroutineScope(Dispatchers.IO).launch {
                // 단어 목록을 텍스트로 변환
                val formattedText = WordTextFormatter.format(alertDialog.context, fragment.wordList)

                // 메인 스레드에서 처리
                withContext(Dispatchers.Main) {
                    AppUtils.shareText(context, fragment.getString(R.string.format_share_title), formattedText)

                    // 다이얼로그 닫기
                    alertDialog.dismiss()
                }
            }
        }
    }

    /**
     * CloseDialogHandler, CancelDialogHandler and DismissDialogHandler behave the same: each
     * ignores its argument and dismisses the dialog given at construction.
     */
    private class CloseDialogHandler(private val alertDialog: MaterialDialog) : Function1<MaterialDialog, Unit> {
        override operator fun invoke(it: MaterialDialog) {
            // 다이얼로그 닫기
            alertDialog.dismiss()
        }
    }

    private class CancelDialogHandler(private val alertDialog: MaterialDialog) : Function1<MaterialDialog, Unit> {
        override operator fun invoke(it: MaterialDialog) {
            // 다이얼로그 닫기
            alertDialog.dismiss()
        }
    }

    private class DismissDialogHandler(private val alertDialog: MaterialDialog) : Function1<MaterialDialog, Unit> {
        override operator fun invoke(it: MaterialDialog) {
            // 다이얼로그 닫기
            alertDialog.dismiss()
        }
    }

    /**
     * ReloadCallback and RefreshCallback behave the same: each ignores the result map and calls
     * reloader.reload.
     */
    private class ReloadCallback(private val reloader: Reloader) : Callback {
        override fun onComplete(result: HashMap<*, *>) {
            reloader.reload()
        }
    }

    private class RefreshCallback(private val reloader: Reloader) : Callback {
        override fun onComplete(result: HashMap<*, *>) {
            reloader.reload()
        }
    }
}
