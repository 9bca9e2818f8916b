/*
 * Routes a Graph API response to one of two handlers by kind. Kind 0 passes it with an
 * InstrumentData target to ExceptionAnalyzer.a, and any other kind passes it with an ArrayList
 * target to ErrorReportHandler.b.
 */
package app.diagnostics.report;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class ReportCallback implements GraphRequest.Callback {
    public final int kind;
    public final Object Task;

    public ReportCallback(Object Task, int kind) {
        this.kind = kind;
        this.Task = Task;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        switch (kind) {
            case 0:
                // A target of the wrong type for its kind throws ClassCastException here.
                ExceptionAnalyzer.a((InstrumentData) Task, response);
                return;
            default:
                ErrorReportHandler.b((ArrayList) Task, response);
        }
    }
}
