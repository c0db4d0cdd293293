/*
 * ArrayList of Heart in which each overridden member delegates straight to super, so it behaves
 * the same as ArrayList<Heart> while having its own type.
 */
package `in`.allanex

import `in`.allanex.model.Heart

import java.util.ArrayList

class HeartList : ArrayList<Heart>() {



    override val size: Int
        get() = super.size

    override operator fun contains(element: Heart): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Heart): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Heart): Int {
        return super.lastIndexOf(element)
    }


    override fun remove(element: Heart): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Heart {
        return super.removeAt(index)
    }


    private val TAG = "HeartList"
}
