/*
 * Dependency module that supplies the app's Room database. The constructor wraps a
 * DatabaseProvider in SingleCheck, so the database is built only when get() is called. The
 * provider reads its context from the ContextModule at that moment. createComponent hands this
 * module to a new DatabaseComponent.
 */
package app.di;

import android.content.Context;

import com.example.lightningedge.db.AppDataBase;

import appcontext.ContextModule;
import androidx.room.Room;
import inject.SingleCheck;
import javax.inject.Provider;
import scopes.Scope;

public final class DatabaseModule extends BaseModule {
    /**
     * Points at this same instance; createComponent passes it to the new component.
     */
    public final DatabaseModule self;
    public final ContextModule contextModule;
    public Provider<AppDataBase> databaseProvider;

    public DatabaseModule(ContextModule contextModule) {
        super();
        this.self = this;

        this.contextModule = contextModule;

        Provider provider = new DatabaseProvider(this);
        // Wraps the provider only when it is not already a SingleCheck, so it is never wrapped
        // twice.
        this.databaseProvider = provider instanceof SingleCheck ? provider : new SingleCheck(provider);
    }

    @Override
    public Scope getScope() {
        return Scope.SINGLETON;
    }

    @Override
    public void initialize() { }

    @Override
    public DatabaseComponent createComponent() {
        return new DatabaseComponent(self);
    }

    public static final class DatabaseProvider<T> implements Provider<T> {
        public final DatabaseModule module;

        public DatabaseProvider(DatabaseModule module) {
            this.module = module;
        }

        @Override
        public T get() {
            // The context is read at get() time and not at construction, so a missing context
            // fails only on first use.
            Context context = module.contextModule.context;
            if (context == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            } else {
                // Each unwrapped call builds a new database named "AppDataBase"; any reuse depends
                // on the SingleCheck wrapper.
                return (T) Room.databaseBuilder(context, AppDataBase.class, "AppDataBase").build();
            }
        }
    }
}
