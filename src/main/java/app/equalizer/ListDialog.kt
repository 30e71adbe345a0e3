/*
 * Builds an AlertDialog whose body is a vertical RecyclerView driven by the caller's adapter,
 * scrolls it to the selected row and shows it at once.
 */
package app.equalizer

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A titled dialog around a list; the negative button closes it, the positive one closes it too.
 */
class ListDialog(private val context: Context, private val layoutInflater: LayoutInflater) {

    fun showDialog(
        title: String,
        items: List<Any>,
        selected: Int,
        negative: String,
        positive: String,
        adapter: RecyclerView.Adapter<*>,
        cancelable: Boolean
    ): AlertDialog? {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.scrollToPosition(selected)
        // Both buttons get null listeners, so each one only closes the dialog with the default
        // behaviour and reports nothing back.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(list)
            .setNegativeButton(negative, null)
            .setPositiveButton(positive, null)
            .setCancelable(cancelable)
            .create()
        // The dialog is shown before it is returned, so callers receive a dialog already on screen
        // that they can dismiss later.
        dialog.show()
        return dialog
    }
}
