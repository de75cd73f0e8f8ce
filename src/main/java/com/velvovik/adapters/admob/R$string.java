/*
 * Holds int resource ids for mbridge_-prefixed strings as compile-time constants, with the same
 * value for each name as the exchange package's R$string, which lists every field here plus seven
 * more.
 */
package com.velvovik.adapters.admob;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2131886385;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886386;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886387;
    /**
     * Ids jump from 2131886387 to 2131886391 here and again to 2131886396 next, so neighbouring
     * names are not neighbouring ids.
     */
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886391;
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
