/*
 * Callbacks the etest host gives its fragments: a shared fade, the chosen model and screen
 * switches.
 */
package com.talnefen.th.oppo101.etest

import com.google.android.material.transition.platform.MaterialFadeThrough
import com.talnefen.th.oppo101.etest.model.EtestModel

interface EtestInterface {
    fun Fade(): MaterialFadeThrough
    fun createSuccess()
    fun selectEtest(etestModel: EtestModel)
    fun getEtestModel(): EtestModel?
}
