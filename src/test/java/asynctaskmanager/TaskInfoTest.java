/*
 * Round-trips a TaskInfo message through its wire bytes and checks that every field set comes back
 * unchanged and that the params list, never set, comes back empty.
 */
package asynctaskmanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaskInfoTest {

    @Test
    public void builtWrittenAndParsedBack() throws Exception {
        AsyncTaskManagerProto.TaskInfo task = AsyncTaskManagerProto.TaskInfo.newBuilder()
                .setId(42L)
                .setCmdValue(AsyncTaskManagerProto.TaskInfo.Cmd.MOVE.getNumber())
                .setCancelFlag(true)
                .setTotalSz(1000L)
                .setCompletedSz(250L)
                .setStatus(3)
                .build();

        AsyncTaskManagerProto.TaskInfo back = AsyncTaskManagerProto.TaskInfo.parseFrom(task.toByteArray());

        // Message equality covers all fields at once; the per-field asserts below show which one
        // differs.
        assertEquals(task, back);
        assertEquals(42L, back.getId());
        // getCmd maps the stored number back to the enum, so this also checks that setCmdValue and
        // the enum agree.
        assertEquals(AsyncTaskManagerProto.TaskInfo.Cmd.MOVE, back.getCmd());
        assertEquals(true, back.getCancelFlag());
        assertEquals(1000L, back.getTotalSz());
        assertEquals(250L, back.getCompletedSz());
        assertEquals(3, back.getStatus());
        assertEquals(0, back.getParamsCount());
    }
}
