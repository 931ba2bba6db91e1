/*
 * Lets the user pick an address and returns it to the caller as the activity result. onViewCreated
 * binds the views and runs setupViews, which wires the search field, the suggestion list and the
 * saved history, then calls presenter.start. The presenter answers through showLocation,
 * showSuggestions and showEmpty. Each non-empty text goes to presenter.search with the stored
 * city, and emptying the field brings back the location row. A pick from the location row, a
 * suggestion or the history goes through selectAddress, while cancel finishes with a failed
 * result; setPresenter must be called before the views are created.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.RouterPath;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconEditTextNew;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Function: 搜索地址页面
 *
 */

public class SearchAddressFragment extends BaseFragment
        implements SearchAddressAdapter.OnItemClickListener, SearchAddressContract.View {

    private IconEditTextNew   searchEditText;
    /**
     * City sent with every search, read once in setupViews.
     */
    private String            city;
    /**
     * Becomes true once showLocation has run; it decides whether emptying the search field shows
     * locationLayout again.
     */
    private boolean           hasLocation;

    private ViewGroup         locationLayout;
    private TextView          locationText;
    private View              locationUnderline;
    private RecyclerView      rvResult;
    private ViewGroup         rlEmpty;
    private LinearLayout      llSearchAddressHistory;
    private TextView          tvSearchAddressHistoryIcon;
    private TextView          tvClearHistory;
    private RecyclerView      rvAddressHistory;

    private SearchAddressContract.Presenter presenter;

    /**
     * Same instance the adapter reads; showSuggestions refills it in place instead of assigning a
     * new list.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;
    private SearchAddressAdapter                  adapter;
    private SearchAddressHistoryAdapter           historyAdapter;

    public static SearchAddressFragment newInstance() {
        return new SearchAddressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment may supply its own view; the search layout is inflated only when it returns
        // null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search_address, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText = (IconEditTextNew) view.findViewById(R.id.search_page_edittext);
        locationLayout = (ViewGroup) view.findViewById(R.id.ll_location);
        locationText = (TextView) view.findViewById(R.id.tv_location);
        rvResult = (RecyclerView) view.findViewById(R.id.rv);
        rlEmpty = (ViewGroup) view.findViewById(R.id.rl_empty);
        tvSearchAddressHistoryIcon = (TextView) view.findViewById(R.id.tv_search_address_history_icon);
        tvClearHistory = (TextView) view.findViewById(R.id.tv_clear_history);
        rvAddressHistory = (RecyclerView) view.findViewById(R.id.rv_address_history);
        llSearchAddressHistory = (LinearLayout) view.findViewById(R.id.ll_search_address_history);
        locationUnderline = view.findViewById(R.id.v_location_underline);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchAddressFragment.class);
                cancel();
            }
        });

        setupViews();
    }

    /**
     * RESULT_COMMUTE_SEARCH_FAILED with an empty intent means nothing was chosen. selectAddress
     * uses RESULT_COMMUTE_SEARCH_SUCCESS with the address and coordinates.
     */
    public void cancel(){
        // Detaches before finishing, and onDestroy detaches again, so on this path detach is
        // reached twice.
        presenter.detach();
        getActivity().setResult(RouterPath.RESULT_COMMUTE_SEARCH_FAILED, new Intent());
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter must already be set here; the activity sets it right after creating or
        // finding the fragment.
        presenter.detach();
    }

    void setupViews(){
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        city = SpProxy.getCityName(getContext());
        // Replaces the literal "Unkown" with 上海 as the city sent with searches.
        if ("Unkown".equals(city)) {
            city = "上海";
        }
        IconFontUtil.setIconTextColor(getContext(), "#666666", searchEditText.getLeftIcon(), R.string.string_icon_new_search);
        IconFontUtil.setIconTextColor(getContext(), "#bfbfbf", searchEditText.getRightIcon(), R.string.string_ic_edit_delete);
        IconFontUtil.setIconText(getContext(), tvSearchAddressHistoryIcon, R.string.string_icon_search_history);

        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Input is capped at 30 characters. For a 35-character paste, the field is reset
                // to its first 30, the cursor moves to the end and a toast is shown, and this call
                // returns without searching.
                if (charSequence.length() > 30) {
                    charSequence = charSequence.subSequence(0, 30);
                    searchEditText.setText(charSequence);
                    searchEditText.getEditext().setSelection(charSequence.length());
                    Toast.makeText(getActivity(), getString(R.string.toast_restricted_input_words), Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty field returns to the start state. The location row reappears only if a
                // location has arrived, and both the results list and the empty view are hidden.
                if (TextUtils.isEmpty(charSequence)) {
                    if (hasLocation) {
                        locationLayout.setVisibility(View.VISIBLE);
                    }
                    locationText.setVisibility(View.VISIBLE);
                    rvResult.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.GONE);
                } else {
                    locationLayout.setVisibility(View.GONE);
                    // Searches on every non-empty change with the whole current text, and the
                    // answer comes back through this fragment's contract methods.
                    presenter.search(charSequence.toString(), city);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchEditText.getEditext().setOnClickListener(new View.OnClickListener() {
            // Built once per listener and reused for every click's join point.
            private final JoinPoint.StaticPart eventStaticPart = createEventStaticPart();

            // Join point description of the woven statistics call
            private JoinPoint.StaticPart createEventStaticPart() {
                Factory factory = new Factory("SearchAddressFragment.java", getClass());
                return factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 156);
            }

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchAddressFragment.class);
                String[] extraKVs = new String[0];
                // Each tap records PA:PUBLIC_CLICK_SEARCH with no extra key-value pairs. The join
                // point goes to the MarklessDetector aspect, and the same pair goes to
                // HaofangStatisProxy.trackPaEventPairs.
                JoinPoint point = Factory.makeJP(eventStaticPart, this, null, "PA:PUBLIC_CLICK_SEARCH", extraKVs);
                MarklessDetector.aspectOf().trackEventCall(point);
                HaofangStatisProxy.trackPaEventPairs("PA:PUBLIC_CLICK_SEARCH", extraKVs);
            }
        });
        searchEditText.getEditext().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final JoinPoint.StaticPart eventStaticPart = createEventStaticPart();

            // Join point description of the woven statistics call
            private JoinPoint.StaticPart createEventStaticPart() {
                Factory factory = new Factory("SearchAddressFragment.java", getClass());
                return factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 166);
            }

            @Override
            public void onGlobalLayout() {
                // Unregisters this listener on its first call, then uses SHOW_FORCED to open the
                // soft keyboard without waiting for the user to tap the field, and records the
                // same event as a tap.
                searchEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEditText.getEditext(), InputMethodManager.SHOW_FORCED);
                String[] extraKVs = new String[0];
                JoinPoint point = Factory.makeJP(eventStaticPart, this, null, "PA:PUBLIC_CLICK_SEARCH", extraKVs);
                MarklessDetector.aspectOf().trackEventCall(point);
                HaofangStatisProxy.trackPaEventPairs("PA:PUBLIC_CLICK_SEARCH", extraKVs);
            }
        });

        // Set up before presenter.start below, because showSuggestions writes into this list and
        // notifies this adapter.
        suggestions = new ArrayList<>();
        adapter = new SearchAddressAdapter(suggestions);
        adapter.setOnItemClickListener(this);
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvResult.setAdapter(adapter);

        // History loads before the presenter starts and may show locationLayout before any
        // location is known.
        loadHistory();

        // Started last, once every view and the adapter exist, since the callbacks it can trigger
        // touch them.
        presenter.start();
    }

    private void loadHistory() {
        ArrayList<String> list = SpProxy.getCommuteSearchHistory(mContext);
        // A null or empty history hides the whole history section and leaves locationLayout as it
        // was.
        if (list == null || list.size() <= 0) {
            llSearchAddressHistory.setVisibility(View.GONE);
            return;
        }
        historyAdapter = new SearchAddressHistoryAdapter(list);
        historyAdapter.setItemClickListener(new SearchAddressHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String address, double latitude, double longitude) {
                selectAddress(address, latitude, longitude);
            }
        });
        rvAddressHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAddressHistory.setAdapter(historyAdapter);

        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchAddressFragment.class);
                // Clears the stored history and hides the section, but historyAdapter keeps its
                // rows until loadHistory builds a new adapter.
                SpProxy.clearCommuteSearchHistory(mContext);
                llSearchAddressHistory.setVisibility(View.GONE);
            }
        });
        // With history present, the location row is shown even before showLocation has filled in
        // its text.
        locationLayout.setVisibility(View.VISIBLE);
        llSearchAddressHistory.setVisibility(View.VISIBLE);
    }

    public void setPresenter(SearchAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLocation(final String address, final double latitude, final double longitude) {
        hasLocation = true;

        locationLayout.setVisibility(View.VISIBLE);
        locationText.setVisibility(View.VISIBLE);
        locationUnderline.setVisibility(View.VISIBLE);

        DevUtil.i("tag", "location:" + address);

        locationText.setText(getString(R.string.commute_current_location, address));
        // The click uses this call's address and coordinates; a later showLocation replaces the
        // listener with new values.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchAddressFragment.class);
                selectAddress(address, latitude, longitude);
            }
        });
    }

    @Override
    public void showSuggestions(List<SuggestionResult.SuggestionInfo> results) {
        rlEmpty.setVisibility(View.GONE);
        rvResult.setVisibility(View.VISIBLE);
        // Refills the shared list in place, then notifies the adapter so that every row is bound
        // again.
        suggestions.clear();
        suggestions.addAll(results);
        adapter.notifyDataSetChanged();

        // Location text stays hidden while suggestions are listed; showEmpty and emptying the
        // field show it again.
        locationText.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        rlEmpty.setVisibility(View.VISIBLE);
        rvResult.setVisibility(View.GONE);

        locationText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(SuggestionResult.SuggestionInfo result) {
        // A suggestion's key serves as the address, and its pt supplies the coordinates.
        selectAddress(result.key, result.pt.latitude, result.pt.longitude);
    }

    private void selectAddress(String address, double latitude, double longitude) {
        // Saved to history before the result is set, so the next loadHistory lists it.
        SpProxy.addCommuteSearchHistory(getContext(), address, latitude, longitude);

        Intent intent = new Intent();
        // The caller gets the pick under the keys address, latitude and longitude, with the
        // coordinates as doubles.
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        getActivity().setResult(RouterPath.RESULT_COMMUTE_SEARCH_SUCCESS, intent);
        // As in cancel, the presenter is detached before the activity finishes.
        presenter.detach();
        getActivity().finish();
    }
}
