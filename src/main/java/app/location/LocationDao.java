/*
 * Data-access contract for stored LocationEntity rows: insert, delete one, delete all, and read
 * all asynchronously as an RxJava Single.
 */
package app.location;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public abstract class LocationDao {

    public abstract void insert(LocationEntity locationEntity);

    public abstract void deleteAll();

    public abstract void delete(LocationEntity locationEntity);

    public abstract Single<List<LocationEntity>> getAll();
}
