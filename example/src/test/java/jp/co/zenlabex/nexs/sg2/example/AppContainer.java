/*
 * Gives tests one shared container built from app.dicon and registered as the singleton, and
 * re-registers it after tests swap the singleton out. Also reads the DAO metadata cache by
 * reflection and captures log events for assertions.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.seasar.dao.DaoMetaDataFactory;
import org.seasar.dao.impl.DaoMetaDataFactoryImpl;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.S2ContainerFactory;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * テスト用に、Launcherと同じくapp.diconからコンテナを生成してシングルトンに設定します。
 */
public final class AppContainer {

    private static S2Container container_;

    private AppContainer() {
    }

    public static synchronized S2Container get() {
        if (container_ == null) {
            container_ = S2ContainerFactory.create("app.dicon");
            // The container is registered before init, so anything that reaches the singleton
            // during init already sees this container.
            SingletonS2ContainerFactory.setContainer(container_);
            container_.init();
            // DaoInitializerがスレッドで行うDAOメタデータの取得（2ユーザ×7DAO）を待つ
            Map<?, ?> cache = daoMetaDataCache();
            // Polls every 100 ms for at most 100 rounds, about 10 seconds. It returns without
            // error if the cache still holds fewer than 14 entries.
            for (int i = 0; i < 100 && cache.size() < 14; i++) {
                sleep(100);
            }
        }
        // This runs on every call because tests replace or clear the singleton. Calling get puts
        // the shared container back.
        SingletonS2ContainerFactory.setContainer(container_);
        return container_;
    }

    /**
     * シングルトンのコンテナがなく、app.diconが壊れている状態で起動処理を実行します。
     */
    public static int launchWithBrokenDicon(Callable<Integer> launch) throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        thread.setContextClassLoader(new ClassLoader(loader) {
            public InputStream getResourceAsStream(String name) {
                // Only app.dicon is replaced, by an unclosed root element. Every other resource
                // comes from the original loader.
                return "app.dicon".equals(name) ? new ByteArrayInputStream("<components>".getBytes())
                        : super.getResourceAsStream(name);
            }
        });
        SingletonS2ContainerFactory.setContainer(null);
        try {
            return launch.call().intValue();
        } finally {
            // The loader is restored first, and get then re-registers the shared container.
            thread.setContextClassLoader(loader);
            get();
        }
    }

    public static Map<?, ?> daoMetaDataCache() {
        try {
            // Reads a private field of DaoMetaDataFactoryImpl. If the container has not been
            // created yet, or the factory is another class, this fails and is rethrown as
            // IllegalStateException.
            Field field = DaoMetaDataFactoryImpl.class.getDeclaredField("daoMetaDataCache");
            field.setAccessible(true);
            return (Map<?, ?>) field.get(container_.getComponent(DaoMetaDataFactory.class));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ロガーに出力されるイベントを集めます。
     */
    public static List<LoggingEvent> capture(String loggerName) {
        final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
        // The appender is never removed, so each call adds another one that keeps filling its list
        // for the rest of the run.
        Logger.getLogger(loggerName).addAppender(new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                synchronized (events) {
                    events.add(event);
                }
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        });
        return events;
    }
}
