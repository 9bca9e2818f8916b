package coroutine;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import app.device.ApiLevelProvider;

import app.utils.AppUtilsKt;

import b8.MainDispatcherHolder;

import c7.ArrayListFactory;

import c8.UiDispatcher;

import i4.TopicsRepository;

import k5.TopicsResult;

import q8.LocaleUpdater;

import helpers.TopicsRequest;
import helpers.TopicsSource;
import helpers.TopicsSourceApi30;
import helpers.TopicsSourceApi33;

import w7.DispatcherRegistry;

/**
 * Provides topic results through a topics source backed by the platform TopicsManager.
 */
public final class TopicsProvider {
    /**
     * Field type is TopicsRepository while the constructor takes a TopicsSource, so the source
     * must be assignable to TopicsRepository.
     */
    public final TopicsRepository delegate;

    public TopicsProvider(
            TopicsSource delegate) {
        this.delegate = delegate;
    }

    /**
     * Factory function to create a [TopicsProvider].
     *
     * @param context current context
     * @return non-null [TopicsProvider] or null when it fails to find a valid repository
     * to create a [TopicsProvider]
     */
    public static final TopicsProvider create(Context context) {
        TopicsSource topicsRepository = null;
        AppUtilsKt.checkParameterNotNull(context, "context");
        // Extension level 5 or higher gets TopicsSourceApi33 and level exactly 4 gets
        // TopicsSourceApi30. Anything lower, or SDK below 30, leaves the source null.
        if (android.os.Build.VERSION.SDK_INT >= 30 && ApiLevelProvider.INSTANCE.getApiLevel() >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            AppUtilsKt.checkValueNotNull(systemService, "context.getSystemService…opicsManager::class.java)");
            topicsRepository = new TopicsSourceApi33((TopicsManager)systemService);
        }else if (android.os.Build.VERSION.SDK_INT >= 30 && ApiLevelProvider.INSTANCE.getApiLevel() == 4) {
            Object systemService = context.getSystemService(TopicsManager.class);
            AppUtilsKt.checkValueNotNull(systemService, "context.getSystemService…opicsManager::class.java)");
            topicsRepository = new TopicsSourceApi30((TopicsManager)systemService);
        }
        // Null tells the caller that no source matched this device, so callers must handle it.
        return topicsRepository != null ? new TopicsProvider(topicsRepository) : null;
    }

    /**
     * @param request [TopicsRequest] object that includes parameters of the topic result to obtain.
     */
    public TopicsResult getTopics(TopicsRequest request) {
        AppUtilsKt.checkParameterNotNull(request, "request");
        UiDispatcher dispatcher = DispatcherRegistry.dispatcher;
        // The request runs in a coroutine on a scope built from MainDispatcherHolder's dispatcher,
        // and the launched job is handed back through toFuture.
        return LocaleUpdater.toFuture(ArrayListFactory.launchAsync(AppUtilsKt.createScope(MainDispatcherHolder.dispatcher), new RefreshCoroutine(this, request, null)));
    }
}
