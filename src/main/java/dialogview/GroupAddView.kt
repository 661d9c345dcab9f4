package dialogview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.simplewordbook.R
import entity.WordEntity
import view.GroupInfoProvider

/**
 * The add-group sheet: a name field; the sheet's OK is enabled only while a name is typed.
 */
class GroupAddView(context: Context) : FrameLayout(context), GroupInfoProvider {
    class Binding(val groupNameEdit: EditText)

    val binding: Binding? = Binding(EditText(context).apply { setHint(R.string.group_name_hint); isSingleLine = true })
    private var materialDialog: MaterialDialog? = null
    private var group = WordEntity()

    init {
        addView(binding!!.groupNameEdit)
        binding.groupNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                materialDialog?.getActionButton(WhichButton.POSITIVE)?.isEnabled = !s.isNullOrBlank()
            }
        })
    }

    override val groupInfo: WordEntity
        get() = group

    /** Takes the typed name, and a colour picked by it, into the group that [groupInfo] gives. */
    fun saveGroup() {
        group = WordEntity().apply {
            name = binding?.groupNameEdit?.text.toString().trim()
            color = PALETTE[Math.floorMod(name.hashCode(), PALETTE.size)]
        }
    }

    fun setMaterialDialog(dialog: MaterialDialog) {
        materialDialog = dialog
    }

    companion object {
        private val PALETTE = arrayOf("#FFE53935", "#FF43A047", "#FF1E88E5", "#FFFB8C00", "#FF8E24AA")
    }
}
