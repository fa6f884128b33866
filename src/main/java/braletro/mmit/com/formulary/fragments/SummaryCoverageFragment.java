/*
 * Draws a pie chart of plan coverage split by unified tier for a product, channel and a state or
 * CBSA, with a grid legend and a statement line. onCreate resolves the selections stored as ids in
 * the arguments. Both onViewCreated and updateSummaryCoverage then call updateChart, which asks
 * the server for summary coverages through Request. The callback either clears the chart to "No
 * Results" or totals the plan counts and calls setChartData. setChartData sorts coverages by tier
 * Sort, so slices, slice colors and legend rows share one order. Every view step first checks
 * getView, because the response can arrive after the view is gone.
 */
package braletro.mmit.com.formulary.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import io.realm.RealmResults;
import braletro.mmit.com.formulary.Interfaces.ResponseInterface;
import braletro.mmit.com.formulary.Interfaces.UpdateSummaryCoverageListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.listadapters.LegendAdapter;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.Channel;
import braletro.mmit.com.formulary.model.ControllerCoverages;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;
import braletro.mmit.com.formulary.model.SummaryCoverage;
import braletro.mmit.com.formulary.model.UnifiedTier;
import braletro.mmit.com.formulary.request.Request;

public class SummaryCoverageFragment extends Fragment implements UpdateSummaryCoverageListener {

    /**
     * Resolved in onCreate and used only for the first chart. updateSummaryCoverage uses its own
     * parameters and does not store them.
     */
    CBSA mCbsa;
    Product mProduct;
    Context mContext;
    State mState;
    Channel mChannel;

    /**
     * The picks go in the arguments by id, which the system hands again to a fragment it recreates
     * with the empty constructor; onCreate looks them up. The context used is the host activity's.
     */
    public static SummaryCoverageFragment newInstance(CBSA cbsa, State state, Product product, Channel channel, Context context) {

        SummaryCoverageFragment fragment = new SummaryCoverageFragment();

        Bundle args = new Bundle();
        if (cbsa != null)
            args.putInt("cbsaId", cbsa.realmGet$CBSAId());
        if (state != null)
            args.putString("stateId", state.realmGet$StateId());
        if (product != null)
            args.putInt("productId", product.realmGet$ProductId());
        if (channel != null)
            args.putInt("channelId", channel.realmGet$ChannelId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is kept for Request and LegendAdapter.
        mContext = getActivity();
        // An id left out finds nothing, so that pick stays null.
        mCbsa = RealmUtils.getRealmObjects(CBSA.class).where().equalTo("CBSAId", getArguments().getInt("cbsaId")).findFirst();
        mState = RealmUtils.getRealmObjects(State.class).where().equalTo("StateId", getArguments().getString("stateId")).findFirst();
        mProduct = RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", getArguments().getInt("productId")).findFirst();
        mChannel = RealmUtils.getRealmObjects(Channel.class).where().equalTo("ChannelId", getArguments().getInt("channelId")).findFirst();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_summary_coverage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PieChart chart = (PieChart) view.findViewById(R.id.summaryCoveragePieChart);

        // Text colors are set before any data arrives, so the empty-state text is readable.
        chart.setCenterTextColor(Color.BLACK);
        chart.setNoDataTextColor(Color.BLACK);

        // The first request uses the selections resolved in onCreate.
        updateChart(mProduct, mChannel, mState, mCbsa);
    }

    /**
     * Returns null when there is no view. It reapplies the same settings on every call, so it can
     * run before each data set.
     */
    private PieChart setupPieChart(){

        if (getView() == null) return null;

        PieChart pieChart = (PieChart) getView().findViewById(R.id.summaryCoveragePieChart);

        pieChart.setRotationAngle(180f);
        pieChart.setUsePercentValues(true);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterTextSize(15f);
        pieChart.setDescription(null);
        pieChart.setTouchEnabled(false);

        // The built-in legend is off because the GridView legend replaces it.
        pieChart.getLegend().setEnabled(false);

        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleAlpha(0);

        return pieChart;
    }

    @Override
    public void updateSummaryCoverage(Product product, Channel channel, State state, CBSA cbsa) {
        updateChart(product, channel, state, cbsa);
    }

    private void updateChart(Product product, Channel channel, State state, CBSA cbsa){

        // A missing state or CBSA is sent as null. A missing channel or product falls back to the
        // fixed ids shown here.
        String stateId = state != null ? state.realmGet$StateId() : null;
        Integer cbsaId = cbsa != null ? cbsa.realmGet$CBSAId() : null;
        int channelId = channel == null ? 1 : channel.realmGet$ChannelId();
        int productId = product == null ? 89059 : product.realmGet$ProductId();

        new Request(mContext).summeryCoverage(productId, channelId, stateId, cbsaId, new ResponseInterface() {
            @Override
            public void successResponse(Object networkResponse) {

                // Any response that is not ControllerCoverages is shown as no results. The legend
                // and statement are hidden, and clearing the chart brings up the "No Results"
                // text.
                if (!(networkResponse instanceof ControllerCoverages)) {

                    if (getView() == null)
                        return;

                    View view = getView();
                    PieChart chart = (PieChart) view.findViewById(R.id.summaryCoveragePieChart);
                    TextView summaryText = (TextView) view.findViewById(R.id.summaryText);
                    GridView legend = (GridView) view.findViewById(R.id.summary_legend);

                    legend.setVisibility(View.GONE);
                    summaryText.setVisibility(View.GONE);

                    chart.setNoDataText("No Results");
                    chart.clear();

                } else {

                    ControllerCoverages data = (ControllerCoverages) networkResponse;
                    int totalPlans = 0;
                    // Null coverages only reapply chart settings; whatever the chart showed before
                    // stays.
                    if(data.SummaryCoverages == null){
                        setupPieChart();
                        return;
                    }
                    // Sums plan counts across tiers. For example, counts 12, 8 and 5 give a center
                    // text of "25 plans".
                    for (SummaryCoverage coverage : data.SummaryCoverages) {
                        totalPlans += coverage.getPlanCount();
                    }
                    setChartData(totalPlans, data);
                }
            }
        });
    }


    private void setChartData(int totalPlans, ControllerCoverages data) {
        if (getView() == null || data.SummaryCoverages == null) return;

        RealmResults<UnifiedTier> utList = RealmUtils.getRealmObjects(UnifiedTier.class).where().findAll();
        // With no tiers stored locally, the method returns and the chart, statement and legend
        // stay as they were.
        if (utList.isEmpty())
            return;

        // Must sort before building entries, colors and legend, since all three are matched by
        // index into this list.
        Collections.sort(data.SummaryCoverages, summaryCoverageComparator);

        View view = getView();
        TextView summaryText = (TextView) view.findViewById(R.id.summaryText);
        // A null statement leaves the text's visibility unchanged, so it stays hidden after an
        // earlier "No Results".
        if (data.Statement != null) {
            summaryText.setText(data.Statement);
            summaryText.setVisibility(View.VISIBLE);
        }

        // Cannot be null here because getView was checked at the top.
        PieChart pieChart = setupPieChart();

        ArrayList<PieEntry> entries = createPieEntries(data);
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setColors(getChartColors(data.SummaryCoverages));
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        // Fully transparent value text hides the percentage labels on the slices.
        pieData.setValueTextColor(Color.argb(0, 0, 0, 0));

        pieChart.setData(pieData);
        pieChart.setCenterText(totalPlans + " plans");

        // Redraws the chart with the new data set.
        pieChart.invalidate();
        pieChart.notifyDataSetChanged();


        GridView legend = (GridView) view.findViewById(R.id.summary_legend);
        legend.setVisibility(View.VISIBLE);
        legend.setVerticalSpacing(2);
        // The legend reads the same sorted list, so its rows line up with the slice colors.
        legend.setAdapter(new LegendAdapter(mContext, data.SummaryCoverages));
    }

    /**
     * Builds one color per coverage, by index, from the tier's stored color string; a tier not
     * stored locally is drawn grey. Color.parseColor throws on a string it cannot parse.
     */
    private int[] getChartColors(ArrayList<SummaryCoverage> coverages){
        int[] colorsArray = new int[coverages.size()];

        for (int i = 0; i < coverages.size(); i++) {

            SummaryCoverage coverage = coverages.get(i);

            UnifiedTier tier = RealmUtils.getRealmObjects(UnifiedTier.class).where()
                    .equalTo("UnifiedTierId", coverage.getUnifiedTierId())
                    .findFirst();
            int color = tier == null ? Color.GRAY : Color.parseColor(tier.getColor());

            colorsArray[i] =  color;
        }

        return colorsArray;
    }

    private ArrayList<PieEntry> createPieEntries(ControllerCoverages data) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (SummaryCoverage coverage : data.SummaryCoverages) {

            // One entry per coverage holding its percentage. With percent values on, slice size is
            // the value's share of the total, so 50, 30 and 20 give half, 30% and 20% of the
            // circle.
            PieEntry entry = new PieEntry(coverage.getPercentage());
            entries.add(entry);
        }

        return entries;
    }

    /**
     * Orders coverages by ascending tier Sort, with two Realm lookups per comparison; a tier not
     * stored locally sorts last. Collections.sort is stable, so coverages with equal Sort keep
     * their order.
     */
    Comparator<SummaryCoverage> summaryCoverageComparator = new Comparator<SummaryCoverage>() {
        @Override
        public int compare(SummaryCoverage o1, SummaryCoverage o2) {
            UnifiedTier ut1 = RealmUtils.getRealmObjects(UnifiedTier.class).where().equalTo("UnifiedTierId", o1.getUnifiedTierId()).findFirst();
            UnifiedTier ut2 = RealmUtils.getRealmObjects(UnifiedTier.class).where().equalTo("UnifiedTierId", o2.getUnifiedTierId()).findFirst();
            if (ut1 == null || ut2 == null)
                return ut1 == ut2 ? 0 : ut1 == null ? 1 : -1;
            if (ut1.realmGet$Sort() > ut2.realmGet$Sort())
                return 1;
            if (ut1.realmGet$Sort() < ut2.realmGet$Sort())
                return -1;
            return 0;
        }
    };

    private float getDeviceWidth(){
        return getResources().getDisplayMetrics().widthPixels;
    }
}
