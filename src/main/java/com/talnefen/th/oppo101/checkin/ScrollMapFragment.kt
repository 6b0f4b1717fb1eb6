/*
 * Covers the map fragment's view with a transparent overlay that reports each press and release on
 * the map to a listener. Every touch still passes through to the map underneath.
 */
package com.talnefen.th.oppo101.checkin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.SupportMapFragment

class ScrollMapFragment : SupportMapFragment() {

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstance: Bundle?) : View? {
        val mapView : View? = super.onCreateView(layoutInflater,viewGroup,savedInstance)
        // The overlay is added last and fills the whole map view, so it sits on top and sees each
        // touch first.
        val frameLayout = TouchableWrapper(requireActivity())

        frameLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(),android.R.color.transparent)
        )

        (mapView as ViewGroup).addView(frameLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))

        return mapView
    }

    fun setListener(mListener1: OnTouchListener?) {
        mListener = mListener1
    }

    interface OnTouchListener {
        fun onTouch()
    }

    companion object {
        /**
         * Held in the companion object, so one listener is shared by every instance, and
         * setListener on any of them replaces it for all.
         */
        var mListener: OnTouchListener? = null
    }

    // Transparent overlay that reports touches on the map to the listener
    class TouchableWrapper(context: Context) : FrameLayout(context) {

        override fun dispatchTouchEvent(event: MotionEvent) : Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mListener?.onTouch()
                MotionEvent.ACTION_UP -> mListener?.onTouch()
            }
            // Calling super keeps the map's own gestures working, so the overlay only observes.
            return super.dispatchTouchEvent(event)
        }
    }
}
