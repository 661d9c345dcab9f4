package com.meldatro.apps.simplewordbook.ui.main.main

import dialog.AlertDialogBuilder
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import common.utils.AppUtils
import entity.GroupInfo
import formatter.WordTextFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logger.Logger
import view.GroupInfoProvider
import view.Reloader
import callback.Callback
import android.content.Context
import java.util.HashMap

class MainFragment {
    /**
     * This no-op handler is for dialog buttons that need a callback but no action.
     */
    private object EmptyDialogHandler : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(alertDialog: AlertDialogBuilder) {
            // 빈 핸들러는 특별히 아무 동작도 수행하지 않는다.
        }
    }

    // 그룹 추가
    private class GroupInsertDialogHandler(private val groupInfoProvider: GroupInfoProvider,
                                           private val fragment: MainFragment,
                                           private val alertDialog: AlertDialogBuilder) : Function1<AlertDialogBuilder, Unit> {

        override operator fun invoke(dialog: AlertDialogBuilder) {
            // Each handler starts its own CoroutineScope on Dispatchers.IO that is not tied to the
            // fragment's lifecycle. The work runs to the end even after the screen is gone.
            CoroutineScope(Dispatchers.IO).launch {
                // 그룹정보 조회
                val groupInfo: GroupInfo = groupInfoProvider.groupInfo
                // The group is logged before sortOrder may be changed, so the log shows the value
                // as the provider returned it.
                Logger.log("groupInfo : $groupInfo")

                // A null group list counts as non-empty, so sortOrder is set to 1 only when the
                // list is known to hold zero groups.
                if (fragment.getGroupListFor()?.size == 0) {
                    // 기본그룹 설정여부: 그룹이 없으면 기본그룹으로 설정한다.
                    groupInfo.sortOrder = 1
                }

                // 그룹정보 추가.
                val databaseManager: DatabaseManager? = DatabaseManager.getInstance(alertDialog.context)
                // A missing database or DAO leaves id null, and the screen is still reloaded. Only
                // an id of exactly 0 skips the group reload.
                val id = databaseManager?.getGroupDao()?.insert(groupInfo)
                Logger.log("id : $id")

                // 화면 갱신.
                if (id == null || id != 0L) {
                    // 그룹 재조회
                    fragment.reloadGroupsFor()
                }
            }
        }
    }

    // 데이터 삭제
    private class ClearDataDialogHandler(private val alertDialog: AlertDialogBuilder, private val fragment: MainFragment) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(it: AlertDialogBuilder) {
            // The word list is reloaded before the groups, and both reloads happen on the IO
            // thread right after deleteAll.
            CoroutineScope(Dispatchers.IO).launch {
                // 단어 데이터 삭제
                DatabaseManager.getInstance(alertDialog.context)?.getWordBookDao()?.deleteAll()

                // 화면 갱신.
                fragment.reloadListFor(group = fragment.selectedGroup)

                // 그룹 재조회
                fragment.reloadGroupsFor()
            }
        }
    }

    // 단어장 텍스트 내보내기
    private class ExportTextDialogHandler(private val alertDialog: AlertDialogBuilder, private val fragment: MainFragment) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(dialog: AlertDialogBuilder) {
            CoroutineScope(Dispatchers.IO).launch {
                // 그룹정보 조회
                val groupInfo: GroupInfo? = DatabaseManager.getInstance(alertDialog.context)?.getGroupDao()?.getDefaultGroup()

                // 파일명: 이름_날짜
                val fileName = StringBuffer()
                    .append(AppUtils.makeFileName(alertDialog.context, groupInfo?.name))
                    .append("_")
                    .append(AppUtils.formatDate(System.currentTimeMillis(), "yyyy:MM:dd HH:mm:ss"))
                    .toString()
                fragment.createFile(fileName, "text/plain")

                // Dismissal goes through Dispatchers.Main because the whole block runs on an IO
                // thread and the dialog may only be touched from the main thread. The export file
                // is requested before the dialog closes.
                withContext(Dispatchers.Main) {
                    // 다이얼로그 닫기
                    alertDialog.dismiss()
                }
            }
        }
    }

    /**
     * Reload and Refresh behave the same. Each opens the separator dialog, and when it completes,
     * the given Reloader runs once with the result map ignored.
     */
    private class ReloadDialogHandler(private val fragment: MainFragment, private val reloader: Reloader) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(it: AlertDialogBuilder) {
            fragment.showSeparatorDialogFor(ReloadCallback(reloader))
        }
    }

    private class RefreshDialogHandler(private val fragment: MainFragment, private val reloader: Reloader) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(it: AlertDialogBuilder) {
            fragment.showSeparatorDialogFor(RefreshCallback(reloader))
        }
    }

    // 단어장 텍스트 복사
    private class CopyTextDialogHandler(private val alertDialog: AlertDialogBuilder, private val fragment: MainFragment) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(dialog: AlertDialogBuilder) {
            // The word list is formatted on IO. The toast and dismissal then switch to Main, so
            // the user sees the message only after the clipboard has been written.
            CoroutineScope(Dispatchers.IO).launch {
                // 단어 목록을 텍스트로 변환
                val formattedText: String = WordTextFormatter.format(alertDialog.context, fragment.getWordListFor())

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
    private class ShareDialogHandler(private val alertDialog: AlertDialogBuilder,
                                     private val fragment: MainFragment,
                                     private val context: Context) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(dialog: AlertDialogBuilder) {
            CoroutineScope(Dispatchers.IO).launch {
                // 단어 목록을 텍스트로 변환
                val formattedText = WordTextFormatter.format(alertDialog.context, fragment.getWordListFor())

                // 메인 스레드에서 처리
                withContext(Dispatchers.Main) {
                    // The share sheet is opened on the main thread, using the Context passed to
                    // the handler rather than the dialog's context.
                    AppUtils.shareText(context, fragment.getString(R.string.format_share_title), formattedText)

                    // 다이얼로그 닫기
                    alertDialog.dismiss()
                }
            }
        }
    }

    /**
     * Close, Cancel and Dismiss all dismiss the dialog captured at construction, not the builder
     * passed to invoke.
     */
    private class CloseDialogHandler(private val alertDialog: AlertDialogBuilder) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(it: AlertDialogBuilder) {
            // 다이얼로그 닫기
            alertDialog.dismiss()
        }
    }

    private class CancelDialogHandler(private val alertDialog: AlertDialogBuilder) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(it: AlertDialogBuilder) {
            // 다이얼로그 닫기
            alertDialog.dismiss()
        }
    }

    private class DismissDialogHandler(private val alertDialog: AlertDialogBuilder) : Function1<AlertDialogBuilder, Unit> {
        override operator fun invoke(it: AlertDialogBuilder) {
            // 다이얼로그 닫기
            alertDialog.dismiss()
        }
    }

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
