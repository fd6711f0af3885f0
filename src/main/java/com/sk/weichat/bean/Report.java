/*
 * Immutable pair of a numeric report id and its text, both fixed at construction.
 */
package com.sk.weichat.bean;

public class Report {

    private final int reportId;
    private final String reportContent;

    public Report(int reportId, String reportContent) {
        this.reportId = reportId;
        this.reportContent = reportContent;
    }

    public int getReportId() {
        return reportId;
    }

    public String getReportContent() {
        return reportContent;
    }
}
