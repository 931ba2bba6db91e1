/*
 * Keeps one app-wide, ordered list of share channels. Each channel pairs a platform id with an
 * index into a fixed table of label strings. Channels are appended through chained addChannel
 * calls and read back with getChannels, which returns the list field itself, so callers also see
 * later additions.
 */
package com.fenralia.haofang.sns;

import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

public class SharePlatforms {
    private List<Channel> channels;
    private static SharePlatforms instance;

    public static SharePlatforms getInstance() {
        if (null == instance) {
            instance = new SharePlatforms();
        }
        return instance;
    }

    private SharePlatforms() {
        channels = new ArrayList<>(6);

    }

    public SharePlatforms addChannel(Channel channel) {
        channels.add(channel);
        return this;
    }

    public SharePlatforms addChannel(int label, int platformId) {
        // Takes the label first, but the Channel constructor takes the platform id first. For
        // example, addChannel(5, 0) makes a channel with platformId 0 and label index 5.
        return addChannel(new Channel(platformId, label));
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public static class Channel {
        private int labelIndex;
        private int platformId;

        public Channel(int platformId, int labelIndex) {
            this.platformId = platformId;
            this.labelIndex = labelIndex;
        }

        private static final int[] labels = {
                R.string.share_wechat,
                R.string.share_timeline,
                R.string.share_sina,
                R.string.share_msg,
                R.string.share_copy,
                R.string.share_qq
        };

        public int getLabelIndex() {
            return labelIndex;
        }

        public int getPlatformId() {
            return platformId;
        }

        /**
         * labelIndex must be 0 to 5. For example, index 4 returns R.string.share_copy, and any
         * other value throws ArrayIndexOutOfBoundsException.
         */
        public int getLabelResource() {
            return labels[labelIndex];
        }
    }
}
