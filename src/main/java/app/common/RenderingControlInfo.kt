/*
 * Maps a type name to a new fragment: TYPE_FLASH_LIST makes the list and TYPE_FLASH_DETAIL makes
 * the detail with obj as its argument. Any other name, null included, gives null. The unchecked
 * cast returns both fragment types as the shared BaseFragment2 type.
 */
package app.common

import androidx.viewbinding.ViewBinding
import app.flashlist.BaseFragment2
import app.flashlist.FlashDetailFragment
import app.flashlist.FlashListFragment
import java.io.Serializable

/** Creates the fragment that DetailKtActivity hosts, by the name Navigator puts in its intent. */
object RenderingControlInfo {
    const val TYPE_FLASH_LIST = "TYPE_FLASH_LIST"
    const val TYPE_FLASH_DETAIL = "TYPE_FLASH_DETAIL"

    @Suppress("UNCHECKED_CAST")
    fun createFragment(name: String?, obj: Serializable?): BaseFragment2<ViewBinding>? = when (name) {
        TYPE_FLASH_LIST -> FlashListFragment.newInstance()
        TYPE_FLASH_DETAIL -> FlashDetailFragment.newInstance(null, obj)
        else -> null
    } as BaseFragment2<ViewBinding>?
}
