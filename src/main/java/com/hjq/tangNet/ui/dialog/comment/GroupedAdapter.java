/*
 * Turns a list of groups, each a key with its child list, into one flat RecyclerView list where
 * each group is a parent row followed by its child rows. Item count, view type, binding and click
 * dispatch all get row meaning from resolvePosition, which maps a flat position to a type and
 * indexes. Subclasses supply the holders, the binding and the click handling. Both setGroups and
 * addGroup redraw everything with notifyDataSetChanged.
 */
package com.hjq.tangNet.ui.dialog.comment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedAdapter<GVH, SVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<Group> groups = new ArrayList();

    private final void replaceGroups(List newGroups)
    {
        // Keeps the caller's list itself, so the caller's later edits to it are what the next
        // layout pass sees.
        this.groups = newGroups;
        notifyDataSetChanged();
    }

    private void onDataChanged(List<? extends Group> newGroups) {}


    /**
     * Result of resolvePosition: type 0 for a parent row or 1 for a child row, the group index
     * and, for child rows, the index within the group.
     */
    protected static class ItemPosition
    {
        public static final int TYPE_CHILD = 1;
        public static final int TYPE_PARENT = 0;
        private int childIndex = -1;
        private int groupIndex = 0;
        private int type;

        public int getChildIndex()
        {
            return this.childIndex;
        }

        public int getGroupIndex()
        {
            return this.groupIndex;
        }

        public int getType()
        {
            return this.type;
        }

        public void setChildIndex(int childIndex)
        {
            this.childIndex = childIndex;
        }

        public void setGroupIndex(int groupIndex)
        {
            this.groupIndex = groupIndex;
        }

        public void setType(int type)
        {
            this.type = type;
        }
    }


    public static final class Group<K, V>
    {
        private List<V> children;
        private K key;

        public Group(K key, List<V> children)
        {
            this.key = key;
            this.children = children;
        }

        public List<V> getChildren()
        {
            return this.children;
        }

        public K getKey()
        {
            return this.key;
        }
    }


    public void setGroups(List groups)
    {
        replaceGroups(groups);
    }

    @Override
    public final int getItemCount()
    {
        int size = 0;
        for (int i = 0; i < this.groups.size(); i++)
        {
            // One parent row plus one per child: child counts [2,0,1] give 3+1+2 = 6.
            size = (size + this.groups.get(i).getChildren().size()) + 1;
        }
        return size;
    }

    @Override
    public final int getItemViewType(int position)
    {
        return resolvePosition(position).getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ItemPosition pos = resolvePosition(position);
        Group group = this.groups.get(pos.getGroupIndex());
        if (pos.getType() == 0)
        {
            bindParent(holder, pos.getGroupIndex());
            // Listeners are rebuilt on each bind, so a tap reports the indexes resolved at that
            // bind.
            holder.itemView.setOnClickListener(new ParentItemClickListener(this, pos, holder));
        }
        else if (pos.getType() == 1)
        {
            bindChild(holder, pos.getGroupIndex(), pos.getChildIndex());
            holder.itemView.setOnClickListener(new ChildItemClickListener(this, holder, pos));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 0)
        {
            return createParentViewHolder(parent);
        }
        if (viewType == 1)
        {
            return createChildViewHolder(parent);
        }
        return null;
    }

    /**
     * Edits the current list in place, so a subclass list earlier passed to setGroups gains the
     * group too.
     */
    public void addGroup(GroupedAdapter.Group group)
    {
        this.groups.add(0, group);
        notifyDataSetChanged();
    }

    // 将列表位置换算为分组下标与组内子项下标
    protected ItemPosition resolvePosition(int position)
    {
        ItemPosition childItem;
        int i;
        ItemPosition result = new ItemPosition();
        int j = 0;
        // At the top of each pass j is the flat position of group i's parent row.
        for (i = 0; i < this.groups.size(); i++)
        {
            if (j == position)
            {
                result.setType(0);
                result.setGroupIndex(i);
                break;
            }
            else if (j <= position)
            {
                j = (j + this.groups.get(i).getChildren().size()) + 1;
            }
            else
            {
                // j has passed position, so it is a child of group i-1, whose first child row is j
                // minus its child count; with counts [2,0,1], position 2 gives j=3 and index
                // 2-(3-2)=1.
                childItem = new ItemPosition();
                childItem.setType(1);
                childItem.setGroupIndex(i - 1);
                childItem.setChildIndex(position - (j - this.groups.get(i - 1).getChildren().size()));
                return childItem;
            }
        }
        // The loop found no parent match, so position is a child of the last group; position 5
        // gives j=6 and index 5-(6-1)=0.
        if (i >= this.groups.size())
        {
            childItem = new ItemPosition();
            childItem.setGroupIndex(i - 1);
            childItem.setType(1);
            childItem.setChildIndex(position - (j - this.groups.get(i - 1).getChildren().size()));
            return childItem;
        }
        return result;
    }

    public abstract void bindChild(RecyclerView.ViewHolder holder, int parentPosition, int childPosition);

    public abstract void bindParent(RecyclerView.ViewHolder holder, int parentPosition);

    public abstract RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createParentViewHolder(ViewGroup parent);

    public abstract void onChildClicked(SVH holder, int parentPosition, int childPosition);

    public abstract void onParentClicked(Boolean expand, GVH holder, int parentPosition);
}
