/*
 * Wraps a count and a list of UserLoanBean in the data field of a BaseEntity subclass. The no-arg
 * constructor leaves data null until setData is called.
 */
package com.fenralia.haofang.api.entity.mortgage;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;

public class UserLoanEntity extends BaseEntity {


    private UserLoanDetailEntity data;

    public UserLoanDetailEntity getData() {
        return data;
    }

    public void setData(UserLoanDetailEntity data) {
        this.data = data;
    }

    public UserLoanEntity(String sourece) {
        super(sourece);
    }

    public UserLoanEntity() {
    }

    public static class UserLoanDetailEntity {

        /**
         * Integer rather than int, so an absent count stays null instead of 0, and callers that
         * unbox it must check for null.
         */
        private Integer count;
        private ArrayList<UserLoanBean> list;


        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public ArrayList<UserLoanBean> getList() {
            return list;
        }

        public void setList(ArrayList<UserLoanBean> list) {
            this.list = list;
        }
    }
}
