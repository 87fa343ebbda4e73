/*
 * Shows a flash list that mixes header rows and content rows, choosing the layout from each item's
 * type field. setFlashList replaces the list and redraws all rows. Each bind goes to the holder's
 * own bind method. Content rows report taps by adapter position, while header rows report taps on
 * the header or on its "see all" view through OnItemClickListener. adapterType changes only the
 * first header: 0 shows "LATEST" with "see all", and any other value shows a date label.
 */
package app.flash.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.FlashItemBinding
import app.binding.FlashTitleBinding
import io.dcloud.H5074A4C4.models.FlashModelListItem
import io.dcloud.H5074A4C4.utils.DateUtils

class FlashListAdapter(
    private val adapterType: Int,
    private val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * onItemClick gives only the adapter position, so the caller must map it back to its own list.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onSeeAllClick()
        fun onHeaderClick()
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }

    /**
     * This stays null until setFlashList runs, and until then getItemCount returns 0 and nothing
     * binds.
     */
    private var items: List<FlashModelListItem>? = null

    fun setFlashList(flashList: List<FlashModelListItem>) {
        this.items = flashList
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val flashItem = items?.get(position)
        // An item's type is used directly as the view type, so it must be TYPE_TITLE or
        // TYPE_CONTENT; any other value makes onCreateViewHolder throw. A null item falls back to
        // TYPE_CONTENT.
        return flashItem?.type ?: TYPE_CONTENT
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        when (holder) {
            is TitleViewHolder -> {
                holder.bind(item, position)
            }

            is ContentViewHolder -> {
                holder.bind(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(FlashTitleBinding.inflate(inflater, parent, false))
            TYPE_CONTENT -> ContentViewHolder(FlashItemBinding.inflate(inflater, parent, false))
            else -> throw IllegalStateException("Unknown data type")
        }
    }

    inner class ContentViewHolder(private val binding: FlashItemBinding) :
        ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, so it can be
                // RecyclerView.NO_POSITION (-1) while an update is still pending.
                onItemClickListener.onItemClick(adapterPosition)
            }
        }

        fun bind(item: FlashModelListItem?, position: Int) {
            // The newest badge and bold text come from the item's isTitle and isFirst flags, not
            // from its position as in the carousel.
            binding.ivFlashNewest.visibility = if (item?.isTitle == true) View.VISIBLE else View.GONE
            binding.tvFlashTime.text = DateUtils.formatMillisEnglish(
                item?.time ?: 0L,
                DateUtils.hourMinutePattern
            ) ?: ""
            binding.tvFlashTitle.text = item?.flashBody ?: ""
            binding.tvFlashTitle.setTypeface(
                null,
                if (item?.isFirst == true) Typeface.BOLD else Typeface.NORMAL
            )
            // A subType of 11 hides the top divider but keeps its space (INVISIBLE, not GONE),
            // so row height stays the same.
            binding.divFlashItemTop.visibility =
                if (item?.subType == 11) View.INVISIBLE else View.VISIBLE
        }
    }

    inner class TitleViewHolder(private val binding: FlashTitleBinding) :
        ViewHolder(binding.root) {
        init {
            binding.tvFlashMore.setOnClickListener { onItemClickListener.onSeeAllClick() }
            itemView.setOnClickListener {
                onItemClickListener.onHeaderClick()
            }
        }

        fun bind(item: FlashModelListItem?, position: Int) {
            // Only the header at position 0 depends on adapterType. For example, with adapterType
            // 0 it reads "LATEST" and shows "see all". With any other value it reads "TODAY" when
            // DateUtils.isSameDay accepts the time, and a month-day date otherwise.
            if (position == 0) {
                binding.tvFlashDayTime.text = when (adapterType) {
                    0 -> "LATEST"
                    else -> if (DateUtils.isSameDay(item?.time ?: 0L)) "TODAY"
                    else DateUtils.formatMonthDay(item?.time ?: 0L) ?: ""
                }
                binding.tvFlashMore.visibility =
                    if (adapterType == 0) View.VISIBLE else View.GONE
            } else {
                // Later headers always hide "see all" and show a month-day date, and they reset
                // visibility because holders are reused.
                binding.tvFlashMore.visibility = View.GONE
                binding.tvFlashDayTime.text = DateUtils.formatMonthDay(item?.time ?: 0L) ?: ""
            }
        }
    }
}
