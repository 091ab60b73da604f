/*
 * RecyclerView adapter for paged user rows. It shows each user's display name and user name and
 * passes taps out through itemClickListener. DIFF_CALLBACK lets the paging library work out which
 * rows changed when a new list is submitted.
 */
package app.di6

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.impersonate.UsersItem

class UserListAdapter : PagedListAdapter<UsersItem, UserListAdapter.UserViewHolder>(DIFF_CALLBACK) {

    var itemClickListener: ((UsersItem) -> Unit)? = null

    //region PagedListAdapter
    public override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // getItem can return null for a position that is not loaded yet. The row then shows empty
        // text, and a tap does nothing.
        val user = getItem(position)

        holder.displayNameView.text = user?.displayName
        holder.userNameView.text = user?.userName

        holder.itemView.setOnClickListener { onItemClicked(user) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.impersonate_row_item, parent, false)
        return UserViewHolder(view)
    }
    //endregion

    private fun onItemClicked(item: UsersItem?) {
        item?.apply {
            itemClickListener?.invoke(this)
        }
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val displayNameView: TextView = itemView.findViewById(R.id.displayName)
        val userNameView: TextView = itemView.findViewById(R.id.userName)
    }

    private companion object {
        /**
         * Two rows are the same user when their ids match. A row is redrawn only when displayName
         * or userName differ, since those are the only fields shown.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UsersItem>() {
            override fun areItemsTheSame(oldItem: UsersItem, newItem: UsersItem): Boolean {
                return oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UsersItem, newItem: UsersItem): Boolean {
                return oldItem.displayName == newItem.displayName && oldItem.userName == newItem.userName
            }
        }
    }
}
