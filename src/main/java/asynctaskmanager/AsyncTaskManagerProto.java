/*
 * Defines the wire schema for a task manager's messages and a Java message class for one of them,
 * a task record. A static block first builds the file descriptor from a serialized schema, then
 * looks up three message types by position and creates a reflection accessor table for each.
 * TaskInfo holds an id, a command number, a cancel flag, two sizes, a status and a list of string
 * params; once built it is immutable, and it is produced by its Builder, by PARSER or by merging.
 * Serialization writes only non-default scalars, then every param, then any unknown fields, and
 * size and hash are cached after their first computation. The nested Cmd enum maps command numbers
 * to constants and uses UNRECOGNIZED for numbers it does not know.
 */
package asynctaskmanager;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * Holder for the schema descriptors; it has no instances and exposes only static state plus the
 * nested message type.
 */
public final class AsyncTaskManagerProto {
    /**
     * Message-type descriptor at index 0 of the file, paired with the accessor table below; both
     * are set once in the static block.
     */
    private static Descriptors.Descriptor
            internal_static_asynctaskmanager_request_descriptor;
    /**
     * Reflection table for the message at index 0; its seven names must follow that message's
     * field order.
     */
    private static GeneratedMessageV3.FieldAccessorTable
            internal_static_asynctaskmanager_request_fieldAccessorTable;
    /**
     * Descriptor for the task record type (index 1), returned by TaskInfo.getDescriptor and its
     * Builder.
     */
    private static Descriptors.Descriptor
            internal_static_asynctaskmanager_taskinfo_descriptor;
    /**
     * Reflection table for TaskInfo; it binds to the TaskInfo and Builder classes lazily on first
     * use, not when it is created here.
     */
    private static GeneratedMessageV3.FieldAccessorTable
            internal_static_asynctaskmanager_taskinfo_fieldAccessorTable;
    /**
     * Descriptor for the message at index 2, whose accessor names pair an error number with a list
     * of task records.
     */
    private static Descriptors.Descriptor
            internal_static_asynctaskmanager_listtask_resp_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable
            internal_static_asynctaskmanager_listtask_resp_fieldAccessorTable;
    /**
     * File descriptor that every descriptor above is taken from; it must be set before any of them
     * are looked up.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized schema kept as string chunks, joined and parsed by the library in the next
        // step; it must be edited only together with the Java code that mirrors it.
        String[] descriptorData = {
                "\n\026asynctaskmanager.proto\022\020asynctaskmanag"
                        + "er\"\340\002\n\007request\022\017\n\007version\030\001 \001(\r\022\020\n\010usern"
                        + "ame\030\002 \001(\t\022\r\n\005token\030\003 \001(\t\022,\n\003cmd\030\004 \001(\0162\037."
                        + "asynctaskmanager.request.cmd_e\022\016\n\006param"
                        + "s\030\005 \003(\t\022\021\n\tjsonparam\030\006 \001(\t\022\025\n\rprotobufp"
                        + "aram\030\007 \001(\f\"\272\001\n\005cmd_e\022\013\n\007UNKNOWN\020\000\022\016\n\nCA"
                        + "NCELTASK\020\001\022\014\n\010LISTTASK\020\002\022\014\n\010TASKINFO\020\003\022"
                        + "\010\n\004COPY\020\004\022\010\n\004MOVE\020\005\022\n\n\006REMOVE\020\006\022\013\n\007UPG"
                        + "RADE\020\007\022\t\n\005EMOVE\020\010\022\t\n\005DMOVE\020\t\022\n\n\006E2FSCK\020"
                        + "\n\022\010\n\004MKFS\020\013\022\022\n\016CLEANTHUMBNAIL\020\014\022\013\n\007LISTA"
                        + "LL\020\r\"\263\002\n\010taskinfo\022\n\n\002id\030\001 \001(\004\022-\n\003cmd\030\002 "
                        + "\001(\0162 .asynctaskmanager.taskinfo.cmd_e\022\023\n"
                        + "\013cancel_flag\030\003 \001(\b\022\020\n\010total_sz\030\004 \001(\004\022\024\n\f"
                        + "completed_sz\030\005 \001(\004\022\016\n\006status\030\006 \001(\r\022\016\n\006p"
                        + "arams\030\007 \003(\t\"\216\001\n\005cmd_e\022\013\n\007UNKNOWN\020\000\022\010\n\004C"
                        + "OPY\020\001\022\010\n\004MOVE\020\002\022\n\n\006REMOVE\020\003\022\013\n\007UPGRADE\020\004"
                        + "\022\t\n\005EMOVE\020\005\022\t\n\005DMOVE\020\006\022\n\n\006E2FSCK\020\007\022\010\n\004M"
                        + "KFS\020\010\022\022\n\016CLEANTHUMBNAIL\020\t\022\013\n\007LISTALL\020\n\""
                        + "M\n\rlisttask_resp\022\r\n\005error\030\001 \001(\r\022-\n\ttask"
                        + "_list\030\002 \003(\0132\032.asynctaskmanager.taskinfob"
                        + "\006proto3"
        };

        // Built first because getDescriptor, which the following lookups call, just returns this
        // field; the empty array means the schema imports no other files.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[]{
                });
        // Message types are fetched by declaration position, so indexes 0, 1 and 2 depend on the
        // order in the schema above.
        internal_static_asynctaskmanager_request_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Accessor names are CamelCase field names in field-number order; the library derives
        // getter and setter method names from them.
        internal_static_asynctaskmanager_request_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_asynctaskmanager_request_descriptor,
                new String[]{"Version", "Username", "Token", "Cmd", "Params",
                        "Jsonparam", "Protobufparam",
                });
        // Index 1 is the type the TaskInfo class mirrors; a wrong index would bind TaskInfo to
        // another message's fields.
        internal_static_asynctaskmanager_taskinfo_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // These seven names line up with fields 1 to 7 that TaskInfo writes in writeTo.
        internal_static_asynctaskmanager_taskinfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_asynctaskmanager_taskinfo_descriptor,
                new String[]{"Id", "Cmd", "CancelFlag", "TotalSz", "CompletedSz", "Status",
                        "Params",
                });
        internal_static_asynctaskmanager_listtask_resp_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Two names for the two fields of the message at index 2.
        internal_static_asynctaskmanager_listtask_resp_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_asynctaskmanager_listtask_resp_descriptor,
                new String[]{"Error", "TaskList",
                });
    }

    /**
     * Entry point to the whole schema; the nested types reach their own descriptors through it.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Immutable task record: the fields are set only through a Builder's buildPartial or the
     * private constructor, and no setters exist on the message.
     */
    public static final class TaskInfo extends
            GeneratedMessageV3 implements
            MessageOrBuilder {
        /**
         * Shared all-defaults instance; toBuilder and Builder.mergeFrom compare against it by
         * reference to skip needless work.
         */
        private static final TaskInfo DEFAULT_INSTANCE;
        /**
         * Parser used by parseFrom and getParserForType; each parse runs through a fresh Builder.
         */
        private static final Parser<TaskInfo>
                PARSER = new AbstractParser<TaskInfo>() {
            @Override
            public TaskInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Starts from the empty default, so fields absent from the input keep their zero
                // values.
                Builder builder = TaskInfo.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Attaches whatever was read before the error, so a caller can inspect the
                    // partial message from the exception.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // Converts the missing-field error into the parser's checked exception type,
                    // again carrying the partial result.
                    throw e.asInvalidProtocolBufferException()
                            .setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Plain I/O failures are wrapped so callers only have to handle
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(builder.buildPartial());
                }
                // Uses buildPartial rather than build, so no initialization check runs here;
                // parseFrom in the library handles that step.
                return builder.buildPartial();
            }
        };

        static {
            // Created through the no-argument constructor, so it has every default: zeros, false,
            // cmd 0 and an empty params list.
            DEFAULT_INSTANCE = new TaskInfo();
        }

        private long id;
        /**
         * Raw enum number kept as an int, so numbers unknown to Cmd survive a parse and
         * re-serialize unchanged.
         */
        private int cmd;
        private boolean cancelFlag;
        private long totalSz;
        private long completedSz;
        private int status;
        /**
         * Holds either the shared empty list or the unmodifiable view made by buildPartial, so the
         * message's list cannot change after building.
         */
        private LazyStringList params;
        /**
         * Cache for isInitialized: -1 not yet checked, 1 true, 0 false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used only by Builder.buildPartial, which copies each field in right after this call; the
         * builder goes to the superclass.
         */
        private TaskInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the defaults the default instance and newInstance rely on; the numeric fields are
         * already zero from Java's field defaults.
         */
        private TaskInfo() {
            cmd = 0;
            params = LazyStringArrayList.EMPTY;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return AsyncTaskManagerProto
                    .internal_static_asynctaskmanager_taskinfo_descriptor;
        }

        /**
         * The same object on every call, so it can be compared by reference.
         */
        public static TaskInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * For the default instance toBuilder returns an empty Builder, so this never copies
         * anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Parses a complete byte array through PARSER; malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static TaskInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public Parser<TaskInfo> getParserForType() {
            return PARSER;
        }

        public TaskInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Fields read from the wire with tags this class has no case for are kept here and written
         * back by writeTo.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public long getId() {
            return id;
        }

        public boolean getCancelFlag() {
            return cancelFlag;
        }

        /**
         * Returns the stored number as is, including numbers that Cmd does not define.
         */
        public int getCmdValue() {
            return cmd;
        }

        public long getCompletedSz() {
            return completedSz;
        }

        public int getStatus() {
            return status;
        }

        public long getTotalSz() {
            return totalSz;
        }

        /**
         * Starting from the default instance gives an empty Builder with no merge; any other
         * message is copied into the new builder through mergeFrom.
         */
        @SuppressWarnings("deprecation")
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Called by the library when this message is nested and its builder must report changes to
         * a parent.
         */
        protected Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Called by the library to create an empty instance; it goes through the constructor that
         * sets defaults.
         */
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new TaskInfo();
        }

        /**
         * Returns the stored list itself; after building, that is an unmodifiable view or the
         * shared empty list.
         */
        public ProtocolStringList getParamsList() {
            return params;
        }

        public int getParamsCount() {
            return params.size();
        }

        /**
         * No field in this message is required, so the first call caches 1 and every call returns
         * true; the branch for 0 is never reached from this class's own code.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field-number order, skipping any scalar equal to its default,
         * so an all-default message writes only its unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (id != 0L) {
                output.writeUInt64(1, id);
            }
            // Skips cmd 0; getNumber on UNKNOWN returns 0 and never throws, because the throw in
            // getNumber applies only to UNRECOGNIZED.
            if (cmd != Cmd.UNKNOWN.getNumber()) {
                output.writeEnum(2, cmd);
            }
            if (cancelFlag != false) {
                output.writeBool(3, cancelFlag);
            }
            if (totalSz != 0L) {
                output.writeUInt64(4, totalSz);
            }
            if (completedSz != 0L) {
                output.writeUInt64(5, completedSz);
            }
            if (status != 0) {
                output.writeUInt32(6, status);
            }
            // Each param is written as its own tag-7 entry, even when empty; getRaw returns the
            // stored form without converting it again.
            for (int i = 0; i < params.size(); i++) {
                GeneratedMessageV3.writeString(output, 7, params.getRaw(i));
            }
            // Unknown fields go last, so data from newer writers is passed through.
            unknownFields.writeTo(output);
        }

        /**
         * Must agree byte for byte with writeTo; the result is cached in memoizedSize, which is
         * valid only because the message cannot change.
         */
        public int getSerializedSize() {
            // -1 marks a size not yet computed; any other value is returned straight away.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Each scalar adds a tag byte plus its varint; for example id 300 adds 1 byte of tag
            // and 2 bytes of value, so 3 in total.
            if (id != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, id);
            }
            if (cmd != Cmd.UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, cmd);
            }
            if (cancelFlag != false) {
                size += CodedOutputStream.computeBoolSize(3, cancelFlag);
            }
            if (totalSz != 0L) {
                size += CodedOutputStream.computeUInt64Size(4, totalSz);
            }
            if (completedSz != 0L) {
                size += CodedOutputStream.computeUInt64Size(5, completedSz);
            }
            if (status != 0) {
                size += CodedOutputStream.computeUInt32Size(6, status);
            }
            {
                // Length prefix plus UTF-8 bytes for each param; for params "a" and "bc" this
                // gives 2 + 3 = 5.
                int dataSize = 0;
                for (int i = 0; i < params.size(); i++) {
                    dataSize += computeStringSizeNoTag(params.getRaw(i));
                }
                size += dataSize;
                // Adds one tag byte per param, since tag 58 (field 7, length-delimited) fits in a
                // single byte; the example above becomes 5 + 2 = 7 bytes.
                size += 1 * getParamsList().size();
            }
            // Unknown fields count as well, since writeTo emits them.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares field by field in field-number order and also compares unknown fields, so two
         * messages that differ only in unknown data are not equal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TaskInfo)) {
                // Any other type is passed to the superclass comparison rather than being rejected
                // outright.
                return super.equals(obj);
            }
            TaskInfo other = (TaskInfo) obj;


            if (getId()
                    != other.getId()) {
                return false;
            }
            // Compares raw numbers, so two different unrecognized command numbers are not equal
            // even though both map to UNRECOGNIZED.
            if (cmd != other.cmd) {
                return false;
            }
            if (getCancelFlag()
                    != other.getCancelFlag()) {
                return false;
            }
            if (getTotalSz()
                    != other.getTotalSz()) {
                return false;
            }
            if (getCompletedSz()
                    != other.getCompletedSz()) {
                return false;
            }
            if (getStatus()
                    != other.getStatus()) {
                return false;
            }
            // List comparison is by order and content, so the same params in a different order are
            // unequal.
            if (!getParamsList()
                    .equals(other.getParamsList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes each field number with its value so the same value in different fields hashes
         * differently; the result is cached in memoizedHashCode.
         */
        @Override
        public int hashCode() {
            // Zero means not computed yet; a real hash of zero would simply be recomputed on each
            // call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts from the descriptor's hash, so a message of another type with the same values
            // is likely to hash differently.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + Internal.hashLong(
                    getId());
            hash = (37 * hash) + 2;
            hash = (53 * hash) + cmd;
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Internal.hashBoolean(
                    getCancelFlag());
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Internal.hashLong(
                    getTotalSz());
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Internal.hashLong(
                    getCompletedSz());
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getStatus();
            // An empty params list adds nothing, which keeps the hash consistent with writeTo
            // omitting the field.
            if (getParamsCount() > 0) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getParamsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Reflection access, such as the setField and getField calls in the library, goes through
         * this table; the first call binds it to the two classes.
         */
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AsyncTaskManagerProto
                    .internal_static_asynctaskmanager_taskinfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TaskInfo.class, Builder.class);
        }

        /**
         * Translates the stored number into the enum; any number not listed in forNumber, such as
         * 42, gives UNRECOGNIZED instead of null.
         */
        public Cmd getCmd() {
            Cmd result = Cmd.valueOf(cmd);
            return result == null ? Cmd.UNRECOGNIZED : result;
        }

        /**
         * Command numbers for a task record: 0 to 10 map to the named constants, and UNRECOGNIZED
         * stands for any other number.
         */
        public enum Cmd
                implements ProtocolMessageEnum {
            UNKNOWN(0),
            COPY(1),
            MOVE(2),
            REMOVE(3),
            UPGRADE(4),
            EMOVE(5),
            DMOVE(6),
            E2FSCK(7),
            MKFS(8),
            CLEANTHUMBNAIL(9),
            LISTALL(10),
            /**
             * Placeholder with no number of its own; getNumber and getValueDescriptor throw for
             * it, so it must not be written back as a value.
             */
            UNRECOGNIZED(-1),
            ;

            /**
             * Lookup the library uses to turn wire numbers into constants; it relies on forNumber
             * and so returns null for unknown numbers.
             */
            private static final Internal.EnumLiteMap<
                    Cmd> internalValueMap =
                    new Internal.EnumLiteMap<Cmd>() {
                        public Cmd findValueByNumber(int number) {
                            return Cmd.forNumber(number);
                        }
                    };
            private static final Cmd[] VALUES = values();
            private final int value;

            private Cmd(int value) {
                this.value = value;
            }

            /**
             * Kept for callers that use the older name; it behaves exactly like forNumber.
             */
            @Deprecated
            public static Cmd valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Explicit mapping from wire number to constant; adding a command means adding a case
             * here and a value in the schema.
             */
            public static Cmd forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return COPY;
                    case 2:
                        return MOVE;
                    case 3:
                        return REMOVE;
                    case 4:
                        return UPGRADE;
                    case 5:
                        return EMOVE;
                    case 6:
                        return DMOVE;
                    case 7:
                        return E2FSCK;
                    case 8:
                        return MKFS;
                    case 9:
                        return CLEANTHUMBNAIL;
                    case 10:
                        return LISTALL;
                    // Returns null rather than UNRECOGNIZED, leaving that choice to callers such
                    // as getCmd.
                    default:
                        return null;
                }
            }

            public static Descriptors.EnumDescriptor
            getDescriptor() {
                return TaskInfo.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * The number written to the wire; calling it on UNRECOGNIZED throws
             * IllegalArgumentException.
             */
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException(
                            "Can't get the descriptor of an unrecognized enum value.");
                }
                // Indexes the schema's enum values by ordinal, so the declaration order of the
                // constants must match the order of values in the schema.
                return getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }
        }

        /**
         * Mutable accumulator for TaskInfo; it keeps the same fields plus a bit mask that tracks
         * whether params may be changed in place.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                MessageOrBuilder {
            /**
             * Bit 0x1 set means params is this builder's own modifiable copy; when it is clear the
             * list may be shared and must be copied before any add.
             */
            private int bitField0_;
            private long id;
            private int cmd = 0;
            private boolean cancelFlag;
            private long totalSz;
            private long completedSz;
            private int status;
            /**
             * Starts as the shared empty list; ensureParamsIsMutable replaces it before the first
             * add.
             */
            private LazyStringList params = LazyStringArrayList.EMPTY;

            private Builder() {
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
            }

            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return AsyncTaskManagerProto
                        .internal_static_asynctaskmanager_taskinfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TaskInfo.class, Builder.class);
            }

            /**
             * Copy-on-write: the first mutation copies the shared list into a new
             * LazyStringArrayList and sets the bit, so later adds skip the copy.
             */
            private void ensureParamsIsMutable() {
                if ((bitField0_ & 0x00000001) != 0x00000001) {
                    params = new LazyStringArrayList(params);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * No field is required, so build never fails on this check.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Resets every field to its default and drops ownership of params, so the builder can
             * be reused for a new message.
             */
            public Builder clear() {
                super.clear();
                id = 0L;

                cmd = 0;

                cancelFlag = false;

                totalSz = 0L;

                completedSz = 0L;

                status = 0;

                params = LazyStringArrayList.EMPTY;
                // Clears only the params bit and leaves any other bits as they were.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return AsyncTaskManagerProto
                        .internal_static_asynctaskmanager_taskinfo_descriptor;
            }

            public TaskInfo getDefaultInstanceForType() {
                return TaskInfo.getDefaultInstance();
            }

            /**
             * Builds and then checks initialization; since isInitialized is always true here,
             * build and buildPartial give the same result.
             */
            public TaskInfo build() {
                TaskInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each scalar into the new message and hands over params without copying the
             * data.
             */
            public TaskInfo buildPartial() {
                TaskInfo result = new TaskInfo(this);
                result.id = id;
                result.cmd = cmd;
                result.cancelFlag = cancelFlag;
                result.totalSz = totalSz;
                result.completedSz = completedSz;
                result.status = status;
                // If the builder owns a modifiable list, it freezes it into a read-only view and
                // clears the bit, so the next add on this builder copies instead of changing the
                // built message.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    params = params.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                // Even when no freeze was needed, the list passed over is the shared empty list or
                // one taken from another message, neither of which this builder will change in
                // place.
                result.params = params;
                // Notifies the library that a message was built, so a parent builder can track it.
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Uses the typed merge when possible; any other message type goes through the
             * library's reflection-based merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof TaskInfo) {
                    return mergeFrom((TaskInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Follows implicit-presence merge rules: a zero or false scalar in other leaves this
             * builder's value alone, and params are appended rather than replaced.
             */
            public Builder mergeFrom(TaskInfo other) {
                // Merging the default changes nothing, so the reference check returns early.
                if (other == TaskInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.getId() != 0L) {
                    setId(other.getId());
                }
                // Reads the raw number directly, so an unknown command number still overwrites the
                // builder's value.
                if (other.cmd != 0) {
                    setCmdValue(other.getCmdValue());
                }
                if (other.getCancelFlag() != false) {
                    setCancelFlag(other.getCancelFlag());
                }
                if (other.getTotalSz() != 0L) {
                    setTotalSz(other.getTotalSz());
                }
                if (other.getCompletedSz() != 0L) {
                    setCompletedSz(other.getCompletedSz());
                }
                if (other.getStatus() != 0) {
                    setStatus(other.getStatus());
                }
                if (!other.params.isEmpty()) {
                    // When this builder has no params yet, it shares other's read-only list and
                    // marks it as not owned, so a later add copies it first.
                    if (params.isEmpty()) {
                        params = other.params;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise the builder copies its list if needed and appends, so for
                        // ["a"] merged with ["b","c"] the result is ["a","b","c"].
                        ensureParamsIsMutable();
                        params.addAll(other.params);
                    }
                    onChanged();
                }
                // Unknown fields from other are combined with this builder's rather than replacing
                // them.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads tag after tag until the input ends, assigning known fields and handing the
             * rest to the unknown-field logic; a scalar seen twice keeps its last value.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A null registry fails here with NullPointerException before any input is read.
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number shifted left by 3 and combined with the
                        // wire type: field 1 varint gives 8, and field 7 length-delimited gives 7
                        // × 8 + 2 = 58.
                        int tag = input.readTag();
                        switch (tag) {
                            // A zero tag means the input has ended.
                            case 0:
                                done = true;
                                break;
                            case 8: {

                                id = input.readUInt64();
                                break;
                            }
                            case 16: {

                                // Stores the number without checking it against Cmd, so unlisted
                                // values are kept as is.
                                cmd = input.readEnum();
                                break;
                            }
                            case 24: {

                                cancelFlag = input.readBool();
                                break;
                            }
                            case 32: {

                                totalSz = input.readUInt64();
                                break;
                            }
                            case 40: {

                                completedSz = input.readUInt64();
                                break;
                            }
                            case 48: {

                                status = input.readUInt32();
                                break;
                            }
                            // Params are appended in wire order; text that is not valid UTF-8
                            // makes the read throw.
                            case 58: {
                                String s = input.readStringRequireUtf8();
                                ensureParamsIsMutable();
                                params.add(s);
                                break;
                            }
                            // Unrecognized tags are stored as unknown fields; the parse stops when
                            // the superclass reports an end-group tag.
                            default: {
                                if (!super.parseUnknownField(
                                        input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Unwraps an I/O error the library wrapped, so the caller sees the original
                    // IOException.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even after a failure, so a parent builder learns of any fields that
                    // were read before the error.
                    onChanged();
                }
                return this;
            }

            /**
             * Each setter stores the value, notifies any parent through onChanged and returns
             * this, so calls can be chained.
             */
            public Builder setId(long value) {

                id = value;
                onChanged();
                return this;
            }

            /**
             * Accepts any int, including numbers Cmd does not define; getCmd reports those as
             * UNRECOGNIZED.
             */
            public Builder setCmdValue(int value) {
                cmd = value;
                onChanged();
                return this;
            }

            public Builder setCancelFlag(boolean value) {

                cancelFlag = value;
                onChanged();
                return this;
            }

            public Builder setTotalSz(long value) {

                totalSz = value;
                onChanged();
                return this;
            }

            public Builder setCompletedSz(long value) {

                completedSz = value;
                onChanged();
                return this;
            }

            public Builder setStatus(int value) {

                status = value;
                onChanged();
                return this;
            }


            /**
             * Narrows the return type to this Builder so the call can be chained with the typed
             * setters.
             */
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
