package com.fenralia.haofang.api.entity.zf;

import java.util.List;

public class CallFeedbackInfo {

    public static class CallFeedbackBean {
        private List<CallFeedbackInfo.CallFeedbackBean.ListBean> list;

        public List<CallFeedbackInfo.CallFeedbackBean.ListBean> getList() {
            return list;
        }

        public void setList(List<CallFeedbackInfo.CallFeedbackBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int score;
            private List<CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean> tagList;
            private String title;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public List<CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean> tagList) {
                this.tagList = tagList;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class TagListBean {
                private String SName;
                private String SValue;
                private String selectColor;

                public String getSName() {
                    return SName;
                }

                public void setSName(String SName) {
                    this.SName = SName;
                }

                public String getSValue() {
                    return SValue;
                }

                public void setSValue(String SValue) {
                    this.SValue = SValue;
                }

                public String getSelectColor() {
                    return selectColor;
                }

                public void setSelectColor(String selectColor) {
                    this.selectColor = selectColor;
                }
            }
        }
    }
}
