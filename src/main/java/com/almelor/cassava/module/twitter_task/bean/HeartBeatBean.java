/*
 * Holds a heartbeat response: one nested earn object with two integer counters, basic and
 * social_mining, each behind a plain getter and setter.
 */
package com.almelor.cassava.module.twitter_task.bean;

public class HeartBeatBean {

    private EarnDTO earn;

    public EarnDTO getEarn() {
        return earn;
    }

    public void setEarn(EarnDTO earn) {
        this.earn = earn;
    }

    /**
     * The field names use underscores, so a name-based JSON mapping would line up with snake_case
     * keys.
     */
    public static class EarnDTO {
        private int basic;
        private int social_mining;

        public int getBasic() {
            return basic;
        }

        public void setBasic(int basic) {
            this.basic = basic;
        }

        public int getSocial_mining() {
            return social_mining;
        }

        public void setSocial_mining(int social_mining) {
            this.social_mining = social_mining;
        }
    }
}
