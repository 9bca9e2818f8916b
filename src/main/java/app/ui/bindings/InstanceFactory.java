package app.ui.bindings;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.simplemobiletools.commons.views.MyCompatRadioButton;
import com.simplemobiletools.commons.views.MyEditText;
import com.simplemobiletools.commons.views.MySeekBar;
import com.simplemobiletools.commons.views.MyViewPager;

import java.util.concurrent.Executor;

/**
 * Factory whose constructors fill the same nine Object fields with unrelated things: providers for
 * kind 4, views for kinds 0, 1, 2, 3 and 5. Field names describe the content only for kind 4, so
 * read each field by the constructor that set it.
 */
public final class InstanceFactory implements suppliers.Supplier {
    // Which constructor built this instance; only kind 4 holds the providers that get() reads.
    public final int kind;
    public final Object contextProvider;
    public final Object settingsProvider;
    public final Object dataProvider;
    public final Object storeProvider;
    public final Object executorProvider;
    public final Object preferenceProvider;
    public final Object readerProvider;
    public final Object writerProvider;
    public final Object clockProvider;

    public InstanceFactory(providers.Provider contextProvider, providers.Provider settingsProvider,
                           providers.Provider dataProvider, datasource.DataSourceProvider storeProvider,
                           providers.Provider executorProvider, providers.Provider preferenceProvider,
                           providers.Provider clockProvider) {
        // The two reader providers are not parameters but are read from static fields of
        // ReaderProviders at construction time. A null there goes unnoticed until get() calls it.
        androidx.datastore.preferences.protobuf.h_2 reader = readers.ReaderProviders.reader;
        androidx.datastore.preferences.protobuf.h_2 secondReader = readers.ReaderProviders.secondReader;
        this.kind = 4;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.readerProvider = reader;
        // writerProvider holds the second reader provider, not a writer. get() reads it back as
        // the second Reader.
        this.writerProvider = secondReader;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 3 holds only views. Calling get() on this kind fails at its first cast, because a view
     * is not a providers.Provider.
     */
    public InstanceFactory(RelativeLayout writerProvider, ImageView dataProvider, AppCompatButton storeProvider,
                           ImageView contextProvider, ImageView settingsProvider, ImageView executorProvider,
                           ImageView preferenceProvider, ImageView readerProvider, ImageView clockProvider) {
        this.kind = 3;
        this.writerProvider = writerProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.readerProvider = readerProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 1 holds only views, so get() must not be called on it.
     */
    public InstanceFactory(ScrollView contextProvider, LinearLayout readerProvider, ScrollView settingsProvider,
                           EditText preferenceProvider, MyCompatRadioButton dataProvider, RadioGroup storeProvider,
                           MyCompatRadioButton executorProvider, MyCompatRadioButton writerProvider, MyCompatRadioButton clockProvider) {
        this.kind = 1;
        this.contextProvider = contextProvider;
        this.readerProvider = readerProvider;
        this.settingsProvider = settingsProvider;
        this.preferenceProvider = preferenceProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.writerProvider = writerProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 0 holds only views, so get() must not be called on it.
     */
    public InstanceFactory(ConstraintLayout contextProvider, ImageView dataProvider, AppCompatButton storeProvider,
                           AppCompatButton executorProvider, EditText preferenceProvider, LinearLayout readerProvider,
                           ConstraintLayout settingsProvider, RelativeLayout writerProvider, TextView clockProvider) {
        this.kind = 0;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.readerProvider = readerProvider;
        this.settingsProvider = settingsProvider;
        this.writerProvider = writerProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 2 holds only views, so get() must not be called on it.
     */
    public InstanceFactory(RelativeLayout writerProvider, ImageView dataProvider, TextView clockProvider,
                           RelativeLayout contextProvider, ImageView settingsProvider, LinearLayout readerProvider,
                           NestedScrollView storeProvider, MySeekBar executorProvider, MyViewPager preferenceProvider) {
        this.kind = 2;
        this.writerProvider = writerProvider;
        this.dataProvider = dataProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.readerProvider = readerProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
    }

    /**
     * Kind 5 holds only views. Its parameter types differ from kind 1 only in dataProvider and
     * clockProvider.
     */
    public InstanceFactory(ScrollView contextProvider, LinearLayout readerProvider, ScrollView settingsProvider,
                           MyEditText dataProvider, MyCompatRadioButton storeProvider, MyCompatRadioButton executorProvider,
                           MyCompatRadioButton preferenceProvider, MyCompatRadioButton writerProvider, RadioGroup clockProvider) {
        this.kind = 5;
        this.contextProvider = contextProvider;
        this.readerProvider = readerProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.writerProvider = writerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) ((providers.Provider) this.contextProvider).get();
        settings.SettingsHolder settingsHolder = (settings.SettingsHolder) ((providers.Provider) this.settingsProvider).get();
        logevents.LogEventStoreHolder logEventStoreHolder = (logevents.LogEventStoreHolder) ((providers.Provider) this.dataProvider).get();
        // storeProvider was passed in as a DataSourceProvider and is cast to providers.Provider
        // here, so it has to be one.
        repository.DataSource dataSource = (repository.DataSource) ((providers.Provider) this.storeProvider).get();
        Executor executor = (Executor) ((providers.Provider) this.executorProvider).get();
        prefs.Preferences preferences = (prefs.Preferences) ((providers.Provider) this.preferenceProvider).get();
        readers.Reader reader = (readers.Reader) ((providers.Provider) this.readerProvider).get();
        readers.Reader secondReader = (readers.Reader) ((providers.Provider) this.writerProvider).get();
        // clockProvider supplies the dropped-event reader, not a clock.
        logevents.LogEventDroppedReader logEventDroppedReader = (logevents.LogEventDroppedReader) ((providers.Provider) this.clockProvider).get();
        return new repository.RepositoryHolder(context, settingsHolder, logEventStoreHolder, dataSource, executor,
                preferences, reader, secondReader, logEventDroppedReader);
    }
}
