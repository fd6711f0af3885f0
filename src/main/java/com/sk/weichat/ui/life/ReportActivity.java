/*
 * Lets the user report another user by picking a reason from a fixed list. The target user id
 * comes from the launching intent. Tapping a row posts that reason's numeric id to the report
 * endpoint. On success the list is replaced by a confirmation panel whose button closes the
 * screen.
 */
package com.sk.weichat.ui.life;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.http.client.core.HttpClient;
import app.http.client.core.callback.ObjectCallback;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Report;
import com.sk.weichat.ui.base.AppConfig;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.contacts.SessionManager;
import com.sk.weichat.util.BaseListAdapter;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.ViewHolder;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReportActivity extends BaseActivity {

    /**
     * Row order on screen follows this list's order, and row positions index straight into it.
     */
    List<Report> reportReasons = new ArrayList<>();

    private ListView reportListView;
    private LinearLayout successLayout;
    private String messageUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The numeric ids are what the server receives as the reason. They are not contiguous: 100
        // to 106, then 120, 130, 140 and 150, eleven reasons in all. Only the labels are localized
        // strings.
        reportReasons.add(new Report(100, mContext.getString(R.string.report_reason_5)));
        reportReasons.add(new Report(101, mContext.getString(R.string.report_reason_6)));
        reportReasons.add(new Report(102, mContext.getString(R.string.report_reason_7)));
        reportReasons.add(new Report(103, mContext.getString(R.string.report_reason_8)));
        reportReasons.add(new Report(104, mContext.getString(R.string.report_reason_9)));
        reportReasons.add(new Report(105, mContext.getString(R.string.report_reason_10)));
        reportReasons.add(new Report(106, mContext.getString(R.string.report_reason_11)));
        reportReasons.add(new Report(120, mContext.getString(R.string.report_reason_12)));
        reportReasons.add(new Report(130, mContext.getString(R.string.report_reason_13)));
        reportReasons.add(new Report(140, mContext.getString(R.string.report_reason_14)));
        reportReasons.add(new Report(150, mContext.getString(R.string.report_reason_15)));

        // Read from the extra key "messageUserID" and sent as toUserId; it is null if the extra is
        // absent.
        messageUserId = getIntent().getStringExtra("messageUserID");

        getSupportActionBar().hide();
        setContentView(R.layout.activity_report);
        TextView title = findViewById(R.id.tv_title_center);
        title.setText("选择举报原因");
        title.setVisibility(View.VISIBLE);
        successLayout = findViewById(R.id.success_ll);
        // The confirm button belongs to the success panel, which becomes visible only after a
        // successful report.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());

        reportListView = findViewById(R.id.list_view);
        reportListView.setAdapter(new ReportAdapter(mContext, reportReasons));

        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from the same list, so the clicked position maps directly
                // to its Report.
                submitReport(reportReasons.get(position));
            }
        });

    }

    /**
     * Each tap sends a separate request; nothing here blocks a second tap while one is pending. If
     * the result check fails, the list stays visible, so another reason can be chosen. A transport
     * error shows a network-error toast.
     */
    private void submitReport(Report report) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SessionManager.requireSelfStatus().accessToken);
        params.put("toUserId", messageUserId);
        params.put("reason", String.valueOf(report.getReportId()));

        HttpClient.request().url(AppConfig.getConfig(MyApplication.getInstance()).reportUserUrl)
                .params(params)
                .build()
                .execute(new ObjectCallback<Void>(Void.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showNetError(mContext);
                    }

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        if (Result.checkSuccess(mContext, result)) {
                            // Hiding the list and showing the success panel is the only visible
                            // outcome of a successful report.
                            reportListView.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Renders each Report as one row showing its reason text; the reason id is used only when
     * submitting.
     */
    class ReportAdapter extends BaseListAdapter<Report> {

        public ReportAdapter(Context context, List<Report> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates row_report through the ViewHolder helper, passing the supplied convertView,
            // and fills report_tv with the label at this position.
            ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.row_report, position);
            ((TextView) viewHolder.getView(R.id.report_tv)).setText(items.get(position).getReportContent());

            return viewHolder.getConvertView();
        }
    }

}
