/*
 * Shows the equalizer presets in sounds and highlights the one whose index is stored under
 * selected_eq_. Custom presets can be renamed or deleted in place. updateAdapter installs the list
 * and the select, rename and delete callbacks. onBindViewHolder sets each row's look and attaches
 * a StartEditClickListener and a SaveNameClickListener bound to that row. Those two listeners and
 * this adapter share editingPosition and canEdit, which allow only one rename at a time: editing
 * starts only while canEdit is true, and a successful save resets both.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import binding.ItemSpinnerBinding
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.CustomSound

class PresetListAdapter: RecyclerView.Adapter<PresetListAdapter.PresetViewHolder>() {
    var itemClickListener: ((position: Int) -> Unit)? = null
    var itemDeleteListener: ((position: Int) -> Unit)? = null
    var renameListener: ((position: Int, name: String) -> Unit)? = null

    /**
     * These preferences are read on every bind, so a new selected_eq_ value shows once rows are
     * rebound.
     */
    val preferences = ApplicationGlobal.instance.preferences

    /**
     * A value of -1 means no row is being renamed. Otherwise it is the row whose edit and delete
     * icons stay hidden on rebind.
     */
    var editingPosition = -1
    /**
     * This is false while a rename is open. StartEditClickListener refuses to start another rename
     * until SaveNameClickListener sets it back to true.
     */
    var canEdit = true
    /**
     * The list is typed Any, but every element must be a CustomSound, because onBindViewHolder and
     * SaveNameClickListener cast each one.
     */
    var sounds: ArrayList<Any> = arrayListOf()

    /** Shows list, with the row tap, rename and delete listeners that work on it. */
    fun updateAdapter(list: ArrayList<Any>, select: (Int) -> Unit, rename: (Int, String) -> Unit, delete: (Int) -> Unit) {
        sounds = list
        itemClickListener = select
        renameListener = rename
        itemDeleteListener = delete
        // Redraws every row, since the whole list and all the callbacks may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = sounds.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_spinner, parent, false)

        // ID of the view being looked up, reported if it is missing
        var missingId = R.id.eq_name
        val eqName = n_2.y(R.id.eq_name, itemView) as MaterialTextView?
        if (eqName != null) {
            val layout = itemView as ConstraintLayout
            missingId = R.id.item_delete
            val itemDelete = n_2.y(R.id.item_delete, itemView) as ShapeableImageView?
            if (itemDelete != null) {
                missingId = R.id.item_done
                val itemDone = n_2.y(R.id.item_done, itemView) as ShapeableImageView?
                if (itemDone != null) {
                    missingId = R.id.item_edit
                    val itemEdit = n_2.y(R.id.item_edit, itemView) as ShapeableImageView?
                    if (itemEdit != null) {
                        missingId = R.id.item_edit_name
                        val itemEditName = n_2.y(R.id.item_edit_name, itemView) as AppCompatEditText?
                        if (itemEditName != null) {
                            // layout is passed twice, as the binding's root and as its layout
                            // field, so the selection styling in onBindViewHolder lands on the
                            // root view.
                            return PresetViewHolder(
                                ItemSpinnerBinding(layout, eqName, layout, itemDelete, itemDone, itemEdit, itemEditName)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val sound = sounds[position] as CustomSound
        // With nothing stored, the default 0 highlights the first row.
        val previouslySelected = preferences.getInt("selected_eq_", 0)
        val binding = holder.binding

        if (position == previouslySelected) {
            binding.layout.isSelected = true
            binding.layout.background = ContextCompat.getDrawable(binding.root.context,
                R.drawable.bg_selected_item
            )
            binding.eq_name.setTextColor(ContextCompat.getColor(binding.root.context,
                R.color.text_pink
            ))
        } else {
            binding.layout.setBackgroundResource(0)
            binding.eq_name.setTextColor(ContextCompat.getColor(binding.root.context,
                R.color.text_blue
            ))
            binding.layout.isSelected = false
        }

        binding.eq_name.text = sound.eqName

        // Built-in presets use INVISIBLE so their rows keep the icons' space. A custom row that is
        // being renamed uses GONE, so the hidden icons take no space.
        if (sound.isCustom) {
            if (editingPosition != position) {
                binding.item_delete.visibility = View.VISIBLE
                binding.item_edit.visibility = View.VISIBLE
            } else {
                binding.item_delete.visibility = View.GONE
                binding.item_edit.visibility = View.GONE
            }
        } else {
            binding.item_delete.visibility = View.INVISIBLE
            binding.item_edit.visibility = View.INVISIBLE
        }

        binding.item_edit_name.clearFocus()

        // New listeners are created on each bind so they carry this row's current position and
        // binding.
        binding.item_edit.setOnClickListener(
            StartEditClickListener(
                this,
                position,
                binding
            )
        )

        binding.item_done.setOnClickListener(
            SaveNameClickListener(
                this,
                position,
                binding
            )
        )
    }

    inner class PresetViewHolder(
        val binding: ItemSpinnerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener?.invoke(position)
                }
            }

            // A tap on item_delete reports the row position through itemDeleteListener.
            binding.item_delete.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemDeleteListener?.invoke(position)
                }
            }
        }
    }
}
