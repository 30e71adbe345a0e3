/*
 * Supplies VM instances. The scope registers one provider under the class-name key. When asked for
 * a value, the provider resolves an Application from the shared context, fetches the database
 * through the DatabaseModule provider, wraps it in a RoomThemeDao and constructs the VM. It needs
 * a usable context, because a null application throws before the database is touched.
 */
package app.di;

import android.app.Application;

import java.util.Objects;

import com.example.lightningedge.VM;
import com.example.lightningedge.db.AppDataBase;

import javax.inject.Provider;
import scopes.ViewModelScope;
import theme.dao.RoomThemeDao;
import theme.dao.ThemeDao;

public final class ViewModelModule extends ProviderModule {
    public final DatabaseModule module;
    public ViewModelProvider viewModelProvider;

    public ViewModelModule(DatabaseModule module, SimpleModule simpleModule) {
        this.module = module;
        // Passes this module as the parent so the provider can reach the database provider later.
        viewModelProvider = new ViewModelProvider(module, this);
    }

    @Override
    public ViewModelScope getScope() {
        ViewModelProvider factory = viewModelProvider;
        Objects.requireNonNull(factory, "com.example.lightningedge.VM");
        // Registers a single key/provider pair, with the fully qualified class name as the key.
        return ViewModelScope.create(1, new Object[]{"com.example.lightningedge.VM", factory}, null);
    }

    public static final class ViewModelProvider<T> implements Provider<T> {
        public final DatabaseModule module;
        public final ViewModelModule parent;

        public ViewModelProvider(DatabaseModule module, ViewModelModule parent) {
            this.module = module;
            this.parent = parent;
        }

        @Override
        public T get() {
            // A null result here aborts with NullPointerException, mirroring the non-null rule for
            // provided values.
            Application application = com.zipoapps.premiumhelper.util.n_2.z(module.contextModule.context);
            if (application == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            } else {
                // parent.module is the same DatabaseModule instance as module, because the
                // constructor passes one instance to both.
                Provider<AppDataBase> databaseProvider = parent.module.databaseProvider;
                AppDataBase database = databaseProvider.get();
                // A new DAO and a new VM are created on every get() call, while the database comes
                // from the possibly cached provider.
                ThemeDao themeDao = new RoomThemeDao(database);
                return (T) new VM(application, themeDao);
            }
        }
    }
}
