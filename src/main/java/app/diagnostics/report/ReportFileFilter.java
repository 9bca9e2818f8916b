/*
 * Selects files in a directory by name, with kind choosing the rule. Kinds 0 to 3, kind 6 and
 * every other value delegate to library predicates, while kinds 4 and 5 match name prefixes.
 */
package app.diagnostics.report;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file, String str) {
        switch (kind) {
            case 0:
                return InstrumentUtility.c(file, str);
            case 1:
                return InstrumentUtility.b(file, str);
            case 2:
                return InstrumentUtility.a(file, str);
            case 3:
                return ErrorReportHandler.c(file, str);
            case 4:
                // The prefix tests look only at the name and ignore the directory argument.
                return str.startsWith("aqs.");
            case 5:
                return str.startsWith(".ae");
            case 6:
                return CrashlyticsReportPersistence.b(file, str);
            // Negative kinds and any kind above 6 fall through to this rule.
            default:
                return CrashlyticsReportPersistence.d(file, str);
        }
    }
}
