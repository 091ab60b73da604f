package data.items;

import androidx.lifecycle.LiveData;

import app.outbox.OfflineWriteBackActionEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Abstract store of offline write-back action entities, exposed both as LiveData and through Single
 * streams.
 */
public abstract class ItemRepository {

    public abstract void clear();

    public abstract void setSelectedIndex(int index);

    /**
     * position is passed through as given. No range check is done here.
     */
    public abstract Single<OfflineWriteBackActionEntity> getItem(int position);

    public abstract LiveData<List<OfflineWriteBackActionEntity>> getItems();

    public abstract Single<List<OfflineWriteBackActionEntity>> observeItems();

    public abstract Single<Integer> getCount();

    public abstract void addItem(OfflineWriteBackActionEntity itemEntity);
}
