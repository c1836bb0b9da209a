package app.db;

import app.adapters.EntityInsertAdapter;
import app.persistence.DatabaseHandle;

public final class BinDao {
   public final DatabaseHandle database;
   public final EntityInsertAdapter insertAdapter;
   public final PathDeleteAdapter deleteAdapter;

   public BinDao(DatabaseHandle database) {
      this.database = database;
      EntityInsertAdapter insert = new EntityInsertAdapter(this, database, 7);
      this.insertAdapter = insert;
      // Kind 0 makes the adapter delete from the bin table by pathInBin.
      PathDeleteAdapter delete = new PathDeleteAdapter(this, database, 0);
      this.deleteAdapter = delete;
   }
}
