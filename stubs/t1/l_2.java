// Stand-in for androidx.room under its R8 name: RoomDatabase.Builder; j is requireMigration, k
// allowDestructiveMigrationOnDowngrade (both as fallbackToDestructiveMigration sets them), b() build.
package t1;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class l_2<T extends RoomDatabase> {
    public final Context context;
    public final Class<T> klass;
    public final String name;
    public boolean j = true;
    public boolean k = false;

    public l_2(Context context, Class<T> klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    public T b() {
        RoomDatabase.Builder<T> builder = Room.databaseBuilder(context, klass, name);
        if (!j && k) {
            builder.fallbackToDestructiveMigration();
        }
        return builder.build();
    }
}
