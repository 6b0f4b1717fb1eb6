package com.talnefen.th.oppo101.etest.model

import com.google.gson.annotations.SerializedName

/**
 * One e-test with its questions and answers. The app ticks answers through setSelect and sends
 * the whole model back; question_detail is present once the test was taken.
 */
data class EtestModel(

    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("score") val score: Int? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("question_detail") val questionDetail: QuestionDetail? = null,
    @SerializedName("question_list") val questionList: List<QuestionListItem>? = null
) {
    data class QuestionDetail(
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("cnt_score") val cntScore: Int? = null
    )

    data class QuestionListItem(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("question") val question: String? = null,
        @SerializedName("score") val score: Int? = null,
        @SerializedName("type_select") val typeSelect: Int? = null,
        @SerializedName("answer") val answer: List<AnswerItem>? = null
    )

    data class AnswerItem(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("answer") val answer: String? = null,
        @SerializedName("is_select") private var select: Int? = null
    ) {
        /** 1 when ticked, 0 when not. */
        fun isSelect(): Int? = select

        fun setSelect(select: Int) {
            this.select = select
        }
    }
}
