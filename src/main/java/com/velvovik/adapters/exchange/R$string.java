/*
 * Holds int resource ids for mbridge_-prefixed strings as compile-time constants read by field
 * name; it has the same names and values as the admob package's R$string plus seven
 * feedback-dialog entries that class lacks.
 */
package com.velvovik.adapters.exchange;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2131886385;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886386;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886387;
    /**
     * From 2131886385 through 2131886406 the ids rise by exactly one per field with no gaps,
     * unlike the admob R$string, so this class covers the whole range.
     */
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886388;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886389;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886390;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886391;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886392;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886393;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886394;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886395;
    /**
     * mbridge_cm_feedback_dialog_title keeps 2131886396 here as in the admob class, so a string
     * read through either class resolves to the same resource.
     */
    public static final int mbridge_cm_feedback_dialog_title = 2131886396;
    public static final int mbridge_reward_appdesc = 2131886397;
    public static final int mbridge_reward_apptitle = 2131886398;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886399;
    public static final int mbridge_reward_endcard_ad = 2131886400;
    public static final int mbridge_reward_endcard_vast_notice = 2131886401;
    public static final int mbridge_reward_heat_count_unit = 2131886402;
    public static final int mbridge_reward_install = 2131886403;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886404;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886405;
    public static final int mbridge_reward_viewed_text_str = 2131886406;
}
