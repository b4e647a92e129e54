/*
 * Holds the friend list of one reply; the list starts empty rather than null, though setFriends
 * can replace it with any list, null included.
 */
package com.cw.sdklibrary.bean;

import com.cw.sdklibrary.base.BaseBean;
import com.cw.sdklibrary.bean.net.Friends;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：好友列表数据类
 */
public class FriendDataBean extends BaseBean {

    private List<Friends> friends = new ArrayList<>();

    public List<Friends> getFriends() {
        return friends;
    }

    public void setFriends(List<Friends> friends) {
        this.friends = friends;
    }
}
