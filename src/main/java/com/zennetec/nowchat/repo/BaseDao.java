/*
 * Declares generic insert, update, delete and list-insert operations shared by entity DAOs.
 */
package com.zennetec.nowchat.repo;

import java.util.List;

public interface BaseDao<T> {

  void delete(T t);

  void insert(T t);

  void update(T... t);

  void insert(T... items);

  void insertList(List<T> items);
}
