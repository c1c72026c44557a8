/*
 * Defines how the main screen and its presenter talk: View has one callback for each result the
 * presenter delivers, and Presenter exposes the entry point that loads the home layout.
 */
package com.almelor.cassava.module.main.model;

import com.almelor.cassava.base.mvp.IBaseView;
import com.almelor.cassava.bean.StepInfoBean;
import com.almelor.cassava.bean.UpdateBean;
import com.almelor.cassava.module.main.bean.HomeConfigBean;
import com.almelor.cassava.module.main.bean.NewDailyTaskBean;
import com.almelor.cassava.module.main.bean.UserQuizInfoBean;
import com.almelor.cassava.net.request.api.EmailLoginApi;

public interface MainContract {

    interface View extends IBaseView {

        void homeConfigResult(HomeConfigBean bean);
        void dailyTaskResult(NewDailyTaskBean bean);
        /**
         * Receives whether a daily task claim succeeded; the presenter also passes false when the
         * request itself fails.
         */
        void claimDailyTaskResult(boolean flag);
        void userQuizInfoResult(UserQuizInfoBean bean);

        void updateAppResult(UpdateBean bean);

        void userInfoResult(EmailLoginApi.Bean bean);

        void walkInfoResult(StepInfoBean bean);


    }

    interface Presenter {
        /**
         * Builds the home layout from local data only and delivers it through
         * View.homeConfigResult.
         */
        void initHomeConfig();


    }
}
