/*
 * Parses a forum-home answer with JsonMapper and checks which forums may receive a new post and
 * how a forum is found by id. Of the four forums in the fixture, only forum 1 has no difference
 * marked against it. Forum 2 is closed, forum 3 has no allowLearnerPost, and forum 4 has type 3;
 * the selection list must keep forum 1 alone.
 */
package com.netease.edu.ucmooc.model.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.framework.model.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForumHomeResultPackageTest {
    /**
     * Forum 1 holds a child forum, 11, so the lookup test can reach a forum that is not at the top
     * level.
     */
    private static final String HOME = "{\"mocForumDtoList\":["
            + "{\"id\":1,\"name\":\"综合讨论区\",\"allowLearnerPost\":true,"
            + "\"childrens\":[{\"id\":11,\"parentId\":1,\"name\":\"第一周\",\"allowLearnerPost\":true}]},"
            + "{\"id\":2,\"name\":\"老师答疑区\",\"allowLearnerPost\":true,\"closed\":true},"
            + "{\"id\":3,\"name\":\"公告区\"},"
            + "{\"id\":4,\"name\":\"课件讨论\",\"allowLearnerPost\":true,\"type\":3}]}";

    @Test
    public void aNewPostCanGoOnlyToOpenForumsWhereLearnersPost() {
        ForumHomeResultPackage home = (ForumHomeResultPackage) new JsonMapper()
                .fromJsonByType(HOME, ForumHomeResultPackage.class);

        // Expected size 1 with id 1: the three excluded forums each differ from forum 1 in exactly
        // one field.
        List<MocForumDto> selectable = home.getListForumDtoForSelect();
        assertEquals(1, selectable.size());
        assertEquals(1, selectable.get(0).getId());
        // Id 11 exists only inside forum 1's childrens list, so this passes only if the lookup
        // also searches child forums.
        assertEquals("第一周", home.findForumCardDto(11).getName());
        // Id 5 appears nowhere in the fixture, so the lookup returns null rather than throwing.
        assertNull(home.findForumCardDto(5));
    }

    @Test
    public void anAnswerWithoutForumsIsDropped() {
        // The empty object has no mocForumDtoList, and the mapper answers null instead of an empty
        // package.
        assertNull(new JsonMapper().fromJsonByType("{}", ForumHomeResultPackage.class));
    }
}
