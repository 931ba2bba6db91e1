/*
 * Keeps one shared, ordered list of share channels, each pairing a platform with its icon. Callers
 * chain add calls to build the list and read it back with getChannels. Channel looks up its label
 * string and colour by the platform enum's ordinal, so both arrays must follow SnsPlatform's
 * declaration order.
 */
package com.fenralia.sns;

import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.snslibrary.R;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

public class SharePlatforms {

    private static SharePlatforms instance;
    /**
     * getChannels returns this live list rather than a copy; duplicate channels are kept in the
     * order they were added.
     */
    private List<Channel> channels = new ArrayList<Channel>(6);

    public static SharePlatforms getInstance() {
        if (instance == null) {
            instance = new SharePlatforms();
        }
        return instance;
    }

    private SharePlatforms() {
    }

    public SharePlatforms add(Channel channel) {
        channels.add(channel);
        return this;
    }

    public SharePlatforms add(SnsPlatform platform, Icon icon) {
        add(new Channel(icon, platform));
        return this;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public static class Channel {
        /**
         * Seven labels and seven colours, each indexed by platform ordinal; any ordinal of 7 or
         * more throws ArrayIndexOutOfBoundsException in getLabelRes and getColor.
         */
        private static final int[] labelResIds = new int[]{R.string.share_wechat, R.string.share_timeline, R.string.share_qq, R.string.share_zone, R.string.share_sina, R.string.share_msg, R.string.share_copy};
        private static final int[] colors = new int[]{
                0xcc009900, 0xcc157efb, 0xccff9900,
                0xccff9900, 0xcccc0033, 0xcc33cc00, 0xcc6699cc};

        private Icon icon;
        private SnsPlatform platform;

        public Channel(Icon icon, SnsPlatform platform) {
            this.icon = icon;
            this.platform = platform;
        }

        public SnsPlatform getPlatform() {
            return platform;
        }

        public Icon getIcon() {
            return icon;
        }

        public int getLabelRes() {
            return labelResIds[platform.ordinal()];
        }

        public int getColor() {
            return colors[platform.ordinal()];
        }
    }
}
