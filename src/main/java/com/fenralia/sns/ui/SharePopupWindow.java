/*
 * Shows a bottom popup listing share channels from the SharePlatforms singleton in a grid. Tapping
 * a cell dismisses the popup and passes that channel's platform to the delegate; the cancel button
 * only dismisses. The adapter and the item click read the same getChannels() list, so a grid
 * position indexes a channel directly. NBSEventTraceEngine enter and exit calls bracket each click
 * handler. setDelegate must be called before any cell is tapped.
 */
package com.fenralia.sns.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.snslibrary.R;
import com.fenralia.sns.ShareDelegate;
import com.fenralia.sns.SharePlatforms;
import com.fenralia.sns.entity.SnsPlatform;

@NBSInstrumented
public class SharePopupWindow extends LayerMaskPopupWindow implements AdapterView.OnItemClickListener {
    private ShareView shareView;
    /**
     * Fetched once in init; the adapter reads its channel list again on every call.
     */
    private SharePlatforms platforms;

    /**
     * Null until setDelegate; onItemClick uses it without a check.
     */
    private ShareDelegate delegate;

    public SharePopupWindow(Context context) {
        super(context, null);

        init(context);
    }

    private void init(Context context) {
        platforms = SharePlatforms.getInstance();
        shareView = new ShareView(context);
        setContentView(shareView);
    }

    public void setDelegate(ShareDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, location, this);
        // location is the adapter position, the same index getChannel used to draw the cell.
        SnsPlatform platform = ((SharePlatforms.Channel) platforms.getChannels().get(location)).getPlatform();

        // Dismisses first, so the popup is gone before the delegate handles the platform.
        dismiss();

        delegate.onPlatformSelected(platform);
        // Runs after the delegate returns, so the traced span includes the delegate's work.
        NBSEventTraceEngine.onItemClickExit();
    }

    public void show() {
        // Anchored to its own content view at the bottom with no offset.
        showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
    }

    @NBSInstrumented
    class ShareView extends LinearLayout implements View.OnClickListener {

        public ShareView(Context context) {
            super(context);

            LayoutInflater.from(context).inflate(R.layout.sns_view_share, this);

            GridView shareGridView = (GridView) (findViewById(R.id.share_grid_view));
            // The outer popup handles item taps, which gives them access to platforms and the
            // delegate.
            shareGridView.setOnItemClickListener(SharePopupWindow.this);
            shareGridView.setAdapter(new ShareAdapter());

            Button cancelBtn = (Button) (findViewById(R.id.share_cancel_btn));
            cancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Cancel only closes the popup; the delegate is not told.
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Reads the channel list live on each call, so the grid matches whatever the singleton holds
     * when it is drawn.
     */
    class ShareAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return platforms.getChannels().size();
        }

        @Override
        public Object getItem(int position) {
            return getChannel(position);
        }

        public SharePlatforms.Channel getChannel(int position) {
            return (SharePlatforms.Channel) platforms.getChannels().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position.
            return position;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View view, ViewGroup parent) {
            // Created lazily from the parent's context and cached for later rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // A fresh row is inflated each time and the recycled view is ignored, which is why the
            // ViewHolder lint is suppressed.
            View container = inflater.inflate(R.layout.sns_item_share, parent, false);
            TextView icon = (TextView) container.findViewById(R.id.share_platform_icon);
            TextView label = (TextView) container.findViewById(R.id.share_platform_name);

            SharePlatforms.Channel channel = getChannel(position);
            label.setText(channel.getLabelRes());
            // The icon is a font glyph in a TextView, so the channel color is applied as text
            // color.
            icon.setTextColor(channel.getColor());

            IconfontUtil.setIcon(parent.getContext(), icon, new Icon[]{channel.getIcon()});
            return container;
        }
    }

}
