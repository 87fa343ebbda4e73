/*
 * Shows flash items as carousel cards, each as wide as 314/375 of the screen, and reports which
 * item was tapped. setFlashItems replaces the whole list and redraws every row. onBindViewHolder
 * stores the bound item in the root view's tag, and the holder's click handler reads that tag back
 * to pass to itemClickCallback. Because the callback is read only when a tap happens, it can be
 * set before or after the data.
 */
package app.flash.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFlashBinding
import io.dcloud.H5074A4C4.models.FlashModelListItem
import io.dcloud.H5074A4C4.utils.DateUtils
import io.dcloud.H5074A4C4.utils.ScreenUtil

class FlashCarouselAdapter : RecyclerView.Adapter<FlashCarouselAdapter.CarouselViewHolder>() {
    private var flashItems: List<FlashModelListItem>? = null
    var itemClickCallback: ((FlashModelListItem) -> Unit)? = null

    fun setOnItemClickListener(onItemClick: (FlashModelListItem) -> Unit) {
        itemClickCallback = onItemClick
    }

    fun setFlashItems(flashList: List<FlashModelListItem>) {
        flashItems = flashList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // The item goes into the root tag so a tap reports whatever item the recycled view shows
        // now, without looking up the position again.
        val item = flashItems?.get(position)
        holder.binding.root.tag = item
        // Both branches set visibility and typeface because recycled holders keep the styling from
        // their last bind.
        if (position == 0) {
            // 第一项显示NEWEST和加粗文字
            holder.binding.newestImage.visibility =
                View.VISIBLE
            holder.binding.titleText.setTypeface(null, Typeface.BOLD)
        } else {
            // 其他项隐藏NEWEST和正常文字
            holder.binding.newestImage.visibility =
                View.GONE
            holder.binding.titleText.setTypeface(null, Typeface.NORMAL)
        }
        // A null item formats time 0L, and a null result from the formatter becomes an empty
        // string.
        holder.binding.timeText.text = DateUtils.formatMillisEnglish(
            item?.time ?: 0L,
            DateUtils.shortTimePattern
        ) ?: ""
        holder.binding.titleText.text = item?.flashBody ?: ""

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val binding = MainFlashBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val itemView = binding.root
        itemView.setLayoutParams(
            itemView.layoutParams.apply {
                // The multiply comes before the integer divide, so a 375-pixel screen gives 314
                // and a 1080-pixel screen gives 904.
                width = ScreenUtil.getScreenWidth(itemView.context.resources) * 314 / 375
            }
        )
        return CarouselViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return flashItems?.size ?: 0
    }

    inner class CarouselViewHolder(val binding: MainFlashBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // This depends on onBindViewHolder having set the tag, because the cast fails on a
            // null or foreign tag.
            itemClickCallback?.invoke(binding.root.tag as FlashModelListItem)
        }
    }
}
