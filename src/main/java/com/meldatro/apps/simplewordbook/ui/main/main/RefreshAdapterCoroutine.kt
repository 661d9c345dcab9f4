/*
 * Redraws the group list in edit mode; it updates views and the adapter, so it must run on the
 * main thread.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

suspend fun refreshAdapter(fragment: MainFragment) {
    fragment.updateGroupButton()
    fragment.groupAdapter.setEditMode(true)
    fragment.groupAdapter.notifyDataSetChanged()
    fragment.updateEmptyState()
}
