package data.items;

import androidx.lifecycle.LiveData;

import data.entities.OfflineWriteBackActionEntity;

import java.util.List;

import rg.v_2;

/**
 * Abstract store of offline write-back action entities, exposed both as LiveData and through v_2
 * streams.
 */
public abstract class ItemRepository {

    public abstract void clear();

    public abstract void setSelectedIndex(int index);

    /**
     * position is passed through as given. No range check is done here.
     */
    public abstract v_2<OfflineWriteBackActionEntity> getItem(int position);

    public abstract LiveData<List<OfflineWriteBackActionEntity>> getItems();

    public abstract v_2<List<OfflineWriteBackActionEntity>> observeItems();

    public abstract v_2<Integer> getCount();

    public abstract void addItem(OfflineWriteBackActionEntity itemEntity);
}
