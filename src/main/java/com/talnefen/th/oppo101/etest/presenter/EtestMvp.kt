/*
 * Pairs an e-test screen with its presenter: the presenter fetches or submits records and answers
 * through the view's callbacks.
 */
package com.talnefen.th.oppo101.etest.presenter

import com.talnefen.th.oppo101.etest.model.EtestModel

interface EtestMvp {
    interface EtestView{
        fun resultEtest(etestModel: List<EtestModel>)
        fun success()
        fun fail()
    }

    interface EtestPresenter{
        fun getEtest()
        fun createEtest(etestModel: EtestModel)
    }
}
