/*
 * Callback for a purchase flow: it receives the profile, numbers, content, template and greeting,
 * or reports cancel or failure.
 */
package com.melvenia.control.Interface;

import com.melvenia.control.bean.CRSProfile;

import java.util.ArrayList;

public interface ICaiYinShowListener {
    public void setCaiYin(CRSProfile crsProfile, String mysisdn, boolean isShowSetting,
            String contenId, String templateType, String greetingTxt, ArrayList<String> msisdnList);

    public void cancelBuy();

    public void buyFailure();
}
