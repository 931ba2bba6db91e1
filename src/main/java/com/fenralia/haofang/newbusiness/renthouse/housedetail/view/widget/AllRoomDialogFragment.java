/*
 * Shows a full-width dialog along the bottom of the screen that lists a house's rooms not yet
 * rented and lets the user pick one. Builder packs the room data and a preselected room id into
 * the arguments, and onAttach unpacks them. onViewCreated then hands the filtered rooms and that
 * id to AllRoomAdapter, which holds the current selection. The confirm button reports the selected
 * id to the room listener, and every dismissal reports the adapter's selected id to the hidden
 * listener; both listeners are optional and are set through setters.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.contract.RentHouseDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter.AllRoomAdapter;

import java.util.ArrayList;

@Instrumented
public class AllRoomDialogFragment extends DialogFragment {
    /**
     * Room data from the "CONTENT" argument; getAvailableRooms dereferences it, so it must be set
     * before the view is built.
     */
    private RoomInfoBean roomInfo;
    /**
     * Initially selected room id from "ROOM_ID", passed to the adapter; it is 0 when
     * Builder.setRoomId was not called.
     */
    private int roomId;
    private RentHouseDetailContract.OnItemRoomListener roomListener;
    /**
     * Null until onViewCreated runs; onDismiss checks for null so a dismissal before the view
     * exists never reaches the adapter.
     */
    AllRoomAdapter roomAdapter = null;
    private RentHouseDetailContract.OnItemRoomHiddenListener roomHiddenListener;

    public static class Builder {
        private RoomInfoBean roomInfo;
        private int roomId;

        public Builder setRoomInfo(RoomInfoBean roomInfo){
            this.roomInfo = roomInfo;
            return this;
        }
        public Builder setRoomId(int roomId){
            this.roomId = roomId;
            return this;
        }

        /**
         * Uses the same keys that onAttach reads; changing a key on one side only leaves the
         * fields null or 0.
         */
        public AllRoomDialogFragment build(){
            AllRoomDialogFragment f = new AllRoomDialogFragment();
            Bundle b = new Bundle();
            b.putParcelable("CONTENT",roomInfo);
            b.putInt("ROOM_ID", roomId);
            f.setArguments(b);
            return f;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        roomInfo = (RoomInfoBean) bundle.getParcelable("CONTENT");
        roomId = bundle.getInt("ROOM_ID");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_theme);
        ActivityInfo.endTraceActivity(getClass().getName());

    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popupAnimation;
        }
        View view = inflater.inflate(R.layout.pop_rent_house_all_room, container, false);
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }
    
    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Bottom gravity plus MATCH_PARENT width turn the dialog into a sheet along the bottom
            // edge; setAttributes pushes the changed params back so the window applies them.
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rcy = (RecyclerView) view.findViewById(R.id.house_detail_all_room_houseRecyclerView);
        TextView ensureTv = (TextView) view.findViewById(R.id.house_detail_all_room_common_tv);
        rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that the list's own size does not depend on the adapter contents, so
        // RecyclerView can skip re-measuring itself when items change.
        rcy.setHasFixedSize(true);

        // The adapter gets the filtered list, which is null when the house has no rooms, together
        // with the preselected id.
        roomAdapter = new AllRoomAdapter(getActivity(), rcy, getAvailableRooms(),roomId);
        rcy.setAdapter(roomAdapter);

        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AllRoomDialogFragment.class);
                // Only an id above 0 counts as a choice; otherwise a toast asks the user to choose
                // one, which requires the host activity to be a BaseActivity.
                if (roomAdapter.getSelectedRoomId() > 0) {
                    if (roomListener != null) {
                        // The dialog is not dismissed here; closing it is left to the listener.
                        roomListener.onRoomSelected(roomAdapter.getSelectedRoomId());
                    }
                } else {
                    ((BaseActivity) getActivity()).showToast(getString(R.string.zf_please_choose_room));
                }
            }
        });
    }

    public void setRoomListener(RentHouseDetailContract.OnItemRoomListener listener) {
        roomListener = listener;
    }

    /**
     * Shows this dialog in the given manager under the tag "AgentCallDialog".
     */
    public void showAgentCallDialog(FragmentManager manager) {
        show(manager, "AgentCallDialog");
    }

    /**
     * Keeps rooms whose isRent flag is 0, so flags [0, 1, 0] keep the first and third rooms. It
     * returns null when the room list is null or empty and an empty list when every room is
     * rented.
     */
    public ArrayList<RoomInfoBean.SingleRoomBean> getAvailableRooms(){
        ArrayList<RoomInfoBean.SingleRoomBean> arrRooms = null;
        if(roomInfo.getRooms() == null || roomInfo.getRooms().size() <= 0) return arrRooms;
        arrRooms = new ArrayList<>();
        for (RoomInfoBean.SingleRoomBean room : roomInfo.getRooms()) {
            if(room.getIsRent() == 0) arrRooms.add(room);
        }
        return arrRooms;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs on every dismissal, including after a confirm or a back press, and passes whatever
        // id the adapter holds at that moment, which may not be above 0.
        if(roomHiddenListener != null &&  roomAdapter != null) {
            roomHiddenListener.onRoomHidden(roomAdapter.getSelectedRoomId());
        }
    }

    public void setRoomHiddenListener(RentHouseDetailContract.OnItemRoomHiddenListener listener){
        roomHiddenListener = listener;
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
