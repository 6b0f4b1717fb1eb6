/*
 * Declares the contract between the check-in presenter and its view. The view calls the
 * presenter's five request methods, and the presenter answers through success, fail or one of the
 * result callbacks.
 */
package com.talnefen.th.oppo101.checkin.presenter

import com.talnefen.th.oppo101.checkin.model.CheckInModel
import com.talnefen.th.oppo101.checkin.model.StoreModel
import com.talnefen.th.oppo101.checkin.model.VersionModel

interface CheckInMvp {
    interface CheckInPresenter {

        fun getMain()
        fun getStore()
        fun getVersion()
        fun checkIn( locations: String?, files: String?, remark: String?, store: String?)
        /**
         * checkOut takes the id of an earlier check-in in place of the store that checkIn sends.
         */
        fun checkOut( id_checkin: Int?, locations: String?, files: String?, remark: String?)
    }

    interface CheckInView {
        fun success()
        fun fail()
        fun resultMain(checkinmodel: CheckInModel)
        fun resultVersion(versionModel: VersionModel)
        fun resultStore(storeModel: List<StoreModel>)

    }
}
