/*
 * A base class for loaders that hold a Context. Its toString appends a class tag through
 * CursorUtil, then always writes " id=0" and a closing brace.
 */
package app.async2;

import android.content.Context;

import app.debug.CursorUtil;

public abstract class ContextLoaderBase {
    public Context context;

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(64);
        CursorUtil.appendClassTag(stringBuilder, this);
        stringBuilder.append(" id=");
        stringBuilder.append(0);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
