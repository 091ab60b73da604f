/*
 * Contract for fetching topic suggestions for a consumer account, clearing them, and observing the
 * current list.
 */
package com.zennetec.nowchat.repo;

import androidx.lifecycle.LiveData;

import com.zennetec.nowchat.models.Topic;

import java.util.List;

public interface TopicRepo {
    void fetchTopicSuggestions(String consumerAccountId);
    void clearTopicSuggestions();
    LiveData<List<Topic>> getTopicListLiveData();
}
