package com.lorberia.browser.data.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Proto {
    private Proto() {}
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
    public interface AllLabelsOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        java.util.List<Label>
        getLabelsList();

        Label getLabels(int index);

        int getLabelsCount();

        @Override
        boolean isInitialized();
    }
    public interface BrowserSupportOrBuilder extends
            MessageLiteOrBuilder {

        int getCode();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
    public interface EditLabelOrBuilder extends
            MessageLiteOrBuilder {

        int getAction();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasLabel();

        Label getLabel();

        @Override
        boolean isInitialized();
    }
    public interface LabelOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        int getId();

        String getName();

        ByteString
        getNameBytes();

        String getUrl();

        ByteString
        getUrlBytes();

        String getIcon();

        ByteString
        getIconBytes();

        boolean getDefault();

        @Override
        boolean isInitialized();
    }
    public interface OpenUrlOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        String getUrl();

        ByteString
        getUrlBytes();

        @Override
        boolean isInitialized();
    }
    public interface SortLabelOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        java.util.List<Integer> getIdsList();

        int getIdsCount();

        int getIds(int index);

        @Override
        boolean isInitialized();
    }
    public interface ActionRspOrBuilder extends
            MessageLiteOrBuilder {

        int getCode();

        @Override
        MessageLite getDefaultInstanceForType();

        String getMsg();

        ByteString
        getMsgBytes();

        int getId();

        @Override
        boolean isInitialized();
    }
    public static final class OpenUrl extends
            GeneratedMessageLite<OpenUrl, OpenUrl.Builder> implements
            OpenUrlOrBuilder {
        private OpenUrl() {
            url_ = "";
        }
        public static final int URL_FIELD_NUMBER = 1;
        private String url_;
        @Override
        public String getUrl() {
            return url_;
        }
        @Override
        public ByteString
        getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }
        private void setUrl(
                String value) {
            value.getClass();

            url_ = value;
        }
        private void clearUrl() {

            url_ = getDefaultInstance().getUrl();
        }
        private void setUrlBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
        }

        public static OpenUrl parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static OpenUrl parseFrom(
                InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new OpenUrl();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "url_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<OpenUrl> parser = PARSER;
                    if (parser == null) {
                        synchronized (OpenUrl.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<OpenUrl>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static OpenUrl parseFrom(
                ByteString data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static OpenUrl parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OpenUrl parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OpenUrl parseFrom(byte[] data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static OpenUrl parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OpenUrl parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OpenUrl parseDelimitedFrom(InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static OpenUrl parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static OpenUrl parseFrom(
                CodedInputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static OpenUrl parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(OpenUrl prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<OpenUrl, Builder> implements
                OpenUrlOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            @Override
            public ByteString
            getUrlBytes() {
                return instance.getUrlBytes();
            }
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }

        }
        private static final OpenUrl DEFAULT_INSTANCE;

        static {
            OpenUrl defaultInstance = new OpenUrl();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(OpenUrl.class, defaultInstance);
        }

        public static OpenUrl getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<OpenUrl> PARSER;

        public static Parser<OpenUrl> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public static final class ActionRsp extends
            GeneratedMessageLite<ActionRsp, ActionRsp.Builder> implements
            ActionRspOrBuilder {
        private ActionRsp() {
            msg_ = "";
        }
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        @Override
        public int getCode() {
            return code_;
        }
        private void setCode(int value) {

            code_ = value;
        }
        private void clearCode() {

            code_ = 0;
        }

        public static final int MSG_FIELD_NUMBER = 2;
        private String msg_;
        @Override
        public String getMsg() {
            return msg_;
        }
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }
        private void setMsg(
                String value) {
            value.getClass();

            msg_ = value;
        }
        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }
        private void setMsgBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }

        public static final int ID_FIELD_NUMBER = 3;
        private int id_;
        @Override
        public int getId() {
            return id_;
        }
        private void setId(int value) {

            id_ = value;
        }
        private void clearId() {

            id_ = 0;
        }

        public static ActionRsp parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ActionRsp parseFrom(
                InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new ActionRsp();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "code_",
                            "msg_",
                            "id_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u0208" +
                                    "\u0003\u000b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<ActionRsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActionRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ActionRsp>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static ActionRsp parseFrom(
                ByteString data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ActionRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActionRsp parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActionRsp parseFrom(byte[] data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ActionRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActionRsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActionRsp parseDelimitedFrom(InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ActionRsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ActionRsp parseFrom(
                CodedInputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ActionRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ActionRsp prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<ActionRsp, Builder> implements
                ActionRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public int getCode() {
                return instance.getCode();
            }
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }
            @Override
            public String getMsg() {
                return instance.getMsg();
            }
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }
            public Builder setMsg(
                    String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }
            public Builder setMsgBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }
            @Override
            public int getId() {
                return instance.getId();
            }
            public Builder setId(int value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

        }
        private static final ActionRsp DEFAULT_INSTANCE;

        static {
            ActionRsp defaultInstance = new ActionRsp();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(ActionRsp.class, defaultInstance);
        }

        public static ActionRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ActionRsp> PARSER;

        public static Parser<ActionRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public static final class SortLabel extends
            GeneratedMessageLite<SortLabel, SortLabel.Builder> implements
            SortLabelOrBuilder {

        private SortLabel() {
            ids_ = GeneratedMessageLite.emptyIntList();
        }
        public static final int IDS_FIELD_NUMBER = 1;
        private Internal.IntList ids_;
        @Override
        public java.util.List<Integer>
        getIdsList() {
            return ids_;
        }
        @Override
        public int getIdsCount() {
            return ids_.size();
        }
        @Override
        public int getIds(int index) {
            return ids_.getInt(index);
        }
        private void ensureIdsIsMutable() {
            Internal.IntList tmp = ids_;
            if (!tmp.isModifiable()) {
                ids_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void setIds(
                int index, int value) {
            ensureIdsIsMutable();
            ids_.setInt(index, value);
        }
        private void addIds(int value) {
            ensureIdsIsMutable();
            ids_.addInt(value);
        }
        private void addAllIds(
                Iterable<? extends Integer> values) {
            ensureIdsIsMutable();
            AbstractMessageLite.addAll(values, ids_);
        }
        private void clearIds() {
            ids_ = GeneratedMessageLite.emptyIntList();
        }

        public static SortLabel parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SortLabel parseFrom(
                InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new SortLabel();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "ids_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001+";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<SortLabel> parser = PARSER;
                    if (parser == null) {
                        synchronized (SortLabel.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SortLabel>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static SortLabel parseFrom(
                ByteString data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SortLabel parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SortLabel parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SortLabel parseFrom(byte[] data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SortLabel parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SortLabel parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SortLabel parseDelimitedFrom(InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SortLabel parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SortLabel parseFrom(
                CodedInputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SortLabel parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(SortLabel prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<SortLabel, Builder> implements
                SortLabelOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public java.util.List<Integer>
            getIdsList() {
                return Collections.unmodifiableList(
                        instance.getIdsList());
            }
            @Override
            public int getIdsCount() {
                return instance.getIdsCount();
            }
            @Override
            public int getIds(int index) {
                return instance.getIds(index);
            }
            public Builder setIds(
                    int index, int value) {
                copyOnWrite();
                instance.setIds(index, value);
                return this;
            }
            public Builder addIds(int value) {
                copyOnWrite();
                instance.addIds(value);
                return this;
            }
            public Builder addAllIds(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                instance.addAllIds(values);
                return this;
            }
            public Builder clearIds() {
                copyOnWrite();
                instance.clearIds();
                return this;
            }
        }
        private static final SortLabel DEFAULT_INSTANCE;

        static {
            SortLabel defaultInstance = new SortLabel();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(SortLabel.class, defaultInstance);
        }

        public static SortLabel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private int idsMemoizedSerializedSize = -1;
        private static volatile Parser<SortLabel> PARSER;

        public static Parser<SortLabel> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public static final class EditLabel extends
            GeneratedMessageLite<EditLabel, EditLabel.Builder> implements
            EditLabelOrBuilder {
        private EditLabel() {}
        public static final int ACTION_FIELD_NUMBER = 1;
        private int action_;
        @Override
        public int getAction() {
            return action_;
        }
        private void setAction(int value) {

            action_ = value;
        }
        private void clearAction() {

            action_ = 0;
        }

        public static final int LABEL_FIELD_NUMBER = 2;
        private Label label_;
        @Override
        public boolean hasLabel() {
            return label_ != null;
        }
        @Override
        public Label getLabel() {
            return label_ == null ? Label.getDefaultInstance() : label_;
        }
        private void setLabel(Label value) {
            value.getClass();

            label_ = value;
        }
        private void setLabel(
                Label.Builder builderForValue) {

            label_ = builderForValue.build();
        }
        @SuppressWarnings("ReferenceEquality")
        private void mergeLabel(Label value) {
            value.getClass();
            if (label_ != null && label_ != Label.getDefaultInstance()) {

                label_ =
                        Label.newBuilder(label_).mergeFrom((Label) value)
                                .buildPartial();
            } else {

                label_ = value;
            }
        }
        private void clearLabel() {

            label_ = null;
        }

        public static EditLabel parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static EditLabel parseFrom(
                InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new EditLabel();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "action_",
                            "label_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<EditLabel> parser = PARSER;
                    if (parser == null) {
                        synchronized (EditLabel.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<EditLabel>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static EditLabel parseFrom(
                ByteString data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static EditLabel parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static EditLabel parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static EditLabel parseFrom(byte[] data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static EditLabel parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static EditLabel parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EditLabel parseDelimitedFrom(InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static EditLabel parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static EditLabel parseFrom(
                CodedInputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static EditLabel parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(EditLabel prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<EditLabel, Builder> implements
                EditLabelOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public int getAction() {
                return instance.getAction();
            }
            public Builder setAction(int value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }
            public Builder clearAction() {
                copyOnWrite();
                instance.clearAction();
                return this;
            }
            @Override
            public boolean hasLabel() {
                return instance.hasLabel();
            }
            @Override
            public Label getLabel() {
                return instance.getLabel();
            }
            public Builder setLabel(Label value) {
                copyOnWrite();
                instance.setLabel(value);
                return this;
            }
            public Builder setLabel(
                    Label.Builder builderForValue) {
                copyOnWrite();
                instance.setLabel(builderForValue);
                return this;
            }
            public Builder mergeLabel(Label value) {
                copyOnWrite();
                instance.mergeLabel(value);
                return this;
            }
            public Builder clearLabel() {
                copyOnWrite();
                instance.clearLabel();
                return this;
            }

        }
        private static final EditLabel DEFAULT_INSTANCE;

        static {
            EditLabel defaultInstance = new EditLabel();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(EditLabel.class, defaultInstance);
        }

        public static EditLabel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<EditLabel> PARSER;

        public static Parser<EditLabel> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public static final class AllLabels extends
            GeneratedMessageLite<AllLabels, AllLabels.Builder> implements
            AllLabelsOrBuilder {
        private AllLabels() {
            labels_ = GeneratedMessageLite.emptyProtobufList();
        }
        public static final int LABELS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<Label> labels_;
        @Override
        public List<Label> getLabelsList() {
            return labels_;
        }
        public List<? extends LabelOrBuilder>
        getLabelsOrBuilderList() {
            return labels_;
        }
        @Override
        public int getLabelsCount() {
            return labels_.size();
        }
        @Override
        public Label getLabels(int index) {
            return labels_.get(index);
        }
        public LabelOrBuilder getLabelsOrBuilder(
                int index) {
            return labels_.get(index);
        }
        private void ensureLabelsIsMutable() {
            if (!labels_.isModifiable()) {
                labels_ = GeneratedMessageLite.mutableCopy(labels_);
            }
        }
        private void setLabels(
                int index, Label value) {
            value.getClass();
            ensureLabelsIsMutable();
            labels_.set(index, value);
        }
        private void setLabels(
                int index, Label.Builder builderForValue) {
            ensureLabelsIsMutable();
            labels_.set(index, builderForValue.build());
        }
        private void addLabels(Label value) {
            value.getClass();
            ensureLabelsIsMutable();
            labels_.add(value);
        }
        private void addLabels(
                int index, Label value) {
            value.getClass();
            ensureLabelsIsMutable();
            labels_.add(index, value);
        }
        private void addLabels(
                Label.Builder builderForValue) {
            ensureLabelsIsMutable();
            labels_.add(builderForValue.build());
        }
        private void addLabels(
                int index, Label.Builder builderForValue) {
            ensureLabelsIsMutable();
            labels_.add(index, builderForValue.build());
        }
        private void addAllLabels(
                Iterable<? extends Label> values) {
            ensureLabelsIsMutable();
            AbstractMessageLite.addAll(values, labels_);
        }
        private void clearLabels() {
            labels_ = GeneratedMessageLite.emptyProtobufList();
        }
        private void removeLabels(int index) {
            ensureLabelsIsMutable();
            labels_.remove(index);
        }

        public static AllLabels parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AllLabels parseFrom(
                InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new AllLabels();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "labels_",
                            Label.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<AllLabels> parser = PARSER;
                    if (parser == null) {
                        synchronized (AllLabels.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AllLabels>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static AllLabels parseFrom(
                ByteString data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AllLabels parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AllLabels parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AllLabels parseFrom(byte[] data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static AllLabels parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AllLabels parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllLabels parseDelimitedFrom(InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AllLabels parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static AllLabels parseFrom(
                CodedInputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static AllLabels parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(AllLabels prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<AllLabels, Builder> implements
                AllLabelsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public List<Label> getLabelsList() {
                return Collections.unmodifiableList(
                        instance.getLabelsList());
            }
            @Override
            public int getLabelsCount() {
                return instance.getLabelsCount();
            }
            @Override
            public Label getLabels(int index) {
                return instance.getLabels(index);
            }
            public Builder setLabels(
                    int index, Label value) {
                copyOnWrite();
                instance.setLabels(index, value);
                return this;
            }
            public Builder setLabels(
                    int index, Label.Builder builderForValue) {
                copyOnWrite();
                instance.setLabels(index, builderForValue);
                return this;
            }
            public Builder addLabels(Label value) {
                copyOnWrite();
                instance.addLabels(value);
                return this;
            }
            public Builder addLabels(
                    int index, Label value) {
                copyOnWrite();
                instance.addLabels(index, value);
                return this;
            }
            public Builder addLabels(
                    Label.Builder builderForValue) {
                copyOnWrite();
                instance.addLabels(builderForValue);
                return this;
            }
            public Builder addLabels(
                    int index, Label.Builder builderForValue) {
                copyOnWrite();
                instance.addLabels(index, builderForValue);
                return this;
            }
            public Builder addAllLabels(
                    Iterable<? extends Label> values) {
                copyOnWrite();
                instance.addAllLabels(values);
                return this;
            }
            public Builder clearLabels() {
                copyOnWrite();
                instance.clearLabels();
                return this;
            }
            public Builder removeLabels(int index) {
                copyOnWrite();
                instance.removeLabels(index);
                return this;
            }
        }
        private static final AllLabels DEFAULT_INSTANCE;

        static {
            AllLabels defaultInstance = new AllLabels();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(AllLabels.class, defaultInstance);
        }

        public static AllLabels getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<AllLabels> PARSER;

        public static Parser<AllLabels> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public static final class Label extends
            GeneratedMessageLite<Label, Label.Builder> implements
            LabelOrBuilder {
        private Label() {
            name_ = "";
            url_ = "";
            icon_ = "";
        }
        public static final int ID_FIELD_NUMBER = 1;
        private int id_;
        @Override
        public int getId() {
            return id_;
        }
        private void setId(int value) {

            id_ = value;
        }
        private void clearId() {

            id_ = 0;
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private String name_;
        @Override
        public String getName() {
            return name_;
        }
        @Override
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }
        private void setName(
                String value) {
            value.getClass();

            name_ = value;
        }
        private void clearName() {

            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();
        }

        public static final int URL_FIELD_NUMBER = 3;
        private String url_;
        @Override
        public String getUrl() {
            return url_;
        }
        @Override
        public ByteString
        getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }
        private void setUrl(
                String value) {
            value.getClass();

            url_ = value;
        }
        private void clearUrl() {

            url_ = getDefaultInstance().getUrl();
        }
        private void setUrlBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
        }

        public static final int ICON_FIELD_NUMBER = 4;
        private String icon_;
        @Override
        public String getIcon() {
            return icon_;
        }
        @Override
        public ByteString
        getIconBytes() {
            return ByteString.copyFromUtf8(icon_);
        }
        private void setIcon(
                String value) {
            value.getClass();

            icon_ = value;
        }
        private void clearIcon() {

            icon_ = getDefaultInstance().getIcon();
        }
        private void setIconBytes(
                ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            icon_ = value.toStringUtf8();
        }

        public static final int DEFAULT_FIELD_NUMBER = 5;
        private boolean default_;
        @Override
        public boolean getDefault() {
            return default_;
        }
        private void setDefault(boolean value) {

            default_ = value;
        }
        private void clearDefault() {

            default_ = false;
        }

        public static Label parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Label parseFrom(
                InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new Label();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "id_",
                            "name_",
                            "url_",
                            "icon_",
                            "default_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002\u0208" +
                                    "\u0003\u0208\u0004\u0208\u0005\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<Label> parser = PARSER;
                    if (parser == null) {
                        synchronized (Label.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Label>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static Label parseFrom(
                ByteString data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Label parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Label parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Label parseFrom(byte[] data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Label parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Label parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Label parseDelimitedFrom(InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Label parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Label parseFrom(
                CodedInputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Label parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Label prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<Label, Builder> implements
                LabelOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public int getId() {
                return instance.getId();
            }
            public Builder setId(int value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }
            @Override
            public String getName() {
                return instance.getName();
            }
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            @Override
            public ByteString
            getUrlBytes() {
                return instance.getUrlBytes();
            }
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }
            @Override
            public String getIcon() {
                return instance.getIcon();
            }
            @Override
            public ByteString
            getIconBytes() {
                return instance.getIconBytes();
            }
            public Builder setIcon(
                    String value) {
                copyOnWrite();
                instance.setIcon(value);
                return this;
            }
            public Builder clearIcon() {
                copyOnWrite();
                instance.clearIcon();
                return this;
            }
            public Builder setIconBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIconBytes(value);
                return this;
            }
            @Override
            public boolean getDefault() {
                return instance.getDefault();
            }
            public Builder setDefault(boolean value) {
                copyOnWrite();
                instance.setDefault(value);
                return this;
            }
            public Builder clearDefault() {
                copyOnWrite();
                instance.clearDefault();
                return this;
            }
        }
        private static final Label DEFAULT_INSTANCE;

        static {
            Label defaultInstance = new Label();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(Label.class, defaultInstance);
        }

        public static Label getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Label> PARSER;

        public static Parser<Label> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public static final class BrowserSupport extends
            GeneratedMessageLite<BrowserSupport, BrowserSupport.Builder> implements
            BrowserSupportOrBuilder {
        private BrowserSupport() {}
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        @Override
        public int getCode() {
            return code_;
        }
        private void setCode(int value) {

            code_ = value;
        }
        private void clearCode() {

            code_ = 0;
        }

        public static BrowserSupport parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static BrowserSupport parseFrom(
                InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation.
            switch (method.ordinal()) {
                case 3: {
                    return new BrowserSupport();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "code_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<BrowserSupport> parser = PARSER;
                    if (parser == null) {
                        synchronized (BrowserSupport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<BrowserSupport>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static BrowserSupport parseFrom(
                ByteString data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static BrowserSupport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BrowserSupport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BrowserSupport parseFrom(byte[] data)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static BrowserSupport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BrowserSupport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BrowserSupport parseDelimitedFrom(InputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BrowserSupport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static BrowserSupport parseFrom(
                CodedInputStream input)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static BrowserSupport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                       throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(BrowserSupport prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<BrowserSupport, Builder> implements
                BrowserSupportOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public int getCode() {
                return instance.getCode();
            }
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }
        }
        private static final BrowserSupport DEFAULT_INSTANCE;

        static {
            BrowserSupport defaultInstance = new BrowserSupport();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(BrowserSupport.class, defaultInstance);
        }

        public static BrowserSupport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<BrowserSupport> PARSER;

        public static Parser<BrowserSupport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public enum CommandId
            implements Internal.EnumLite {
        CID_DEFAULT(0),
        CID_DEVICE_IS_SUPPORT_BROWSER_LABELS_MANAGER(1),
        CID_GET_ALL_BROWSER_LABELS(2),
        CID_EDIT_BROWSER_LABEL_FROM_PHONE(3),
        CID_EDIT_BROWSER_LABEL_FROM_WATCH(4),
        CID_SORT_BROWSER_LABEL(5),
        CID_OPEN_URL_IN_BROWSER(6),
        UNRECOGNIZED(-1),
        ;

        public static final int CID_DEFAULT_VALUE = 0;

        public static final int CID_DEVICE_IS_SUPPORT_BROWSER_LABELS_MANAGER_VALUE = 1;

        public static final int CID_GET_ALL_BROWSER_LABELS_VALUE = 2;

        public static final int CID_EDIT_BROWSER_LABEL_FROM_PHONE_VALUE = 3;

        public static final int CID_EDIT_BROWSER_LABEL_FROM_WATCH_VALUE = 4;

        public static final int CID_SORT_BROWSER_LABEL_VALUE = 5;

        public static final int CID_OPEN_URL_IN_BROWSER_VALUE = 6;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static CommandId valueOf(int value) {
            return forNumber(value);
        }

        public static CommandId forNumber(int value) {
            switch (value) {
                case 0: return CID_DEFAULT;
                case 1: return CID_DEVICE_IS_SUPPORT_BROWSER_LABELS_MANAGER;
                case 2: return CID_GET_ALL_BROWSER_LABELS;
                case 3: return CID_EDIT_BROWSER_LABEL_FROM_PHONE;
                case 4: return CID_EDIT_BROWSER_LABEL_FROM_WATCH;
                case 5: return CID_SORT_BROWSER_LABEL;
                case 6: return CID_OPEN_URL_IN_BROWSER;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<CommandId>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                CommandId> internalValueMap =
                new Internal.EnumLiteMap<CommandId>() {
                    @Override
                    public CommandId findValueByNumber(int number) {
                        return CommandId.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CommandIdVerifier.INSTANCE;
        }

        public static final class CommandIdVerifier implements
                Internal.EnumVerifier{
            public static final Internal.EnumVerifier INSTANCE =
                    new CommandIdVerifier();
            private CommandIdVerifier() {}
            @Override
            public boolean isInRange(int number) {
                return CommandId.forNumber(number) != null;
            }
        };

        private final int value;

        private CommandId(int value) {
            this.value = value;
        }

    }
    public enum ServiceId
            implements Internal.EnumLite {
        SID_DEFAULT(0),
        SID_BROWSER(38),
        UNRECOGNIZED(-1),
        ;

        public static final int SID_DEFAULT_VALUE = 0;

        public static final int SID_BROWSER_VALUE = 38;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static ServiceId valueOf(int value) {
            return forNumber(value);
        }

        public static ServiceId forNumber(int value) {
            switch (value) {
                case 0: return SID_DEFAULT;
                case 38: return SID_BROWSER;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ServiceId>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                ServiceId> internalValueMap =
                new Internal.EnumLiteMap<ServiceId>() {
                    @Override
                    public ServiceId findValueByNumber(int number) {
                        return ServiceId.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return ServiceIdVerifier.INSTANCE;
        }

        public static final class ServiceIdVerifier implements
                Internal.EnumVerifier{
            public static final Internal.EnumVerifier INSTANCE =
                    new ServiceIdVerifier();
            private ServiceIdVerifier() {}
            @Override
            public boolean isInRange(int number) {
                return ServiceId.forNumber(number) != null;
            }
        };

        private final int value;

        private ServiceId(int value) {
            this.value = value;
        }

    }
    public enum EditAction
            implements Internal.EnumLite {
        NONE(0),
        ADD(1),
        EDIT(2),
        DELETE(3),
        UNRECOGNIZED(-1),
        ;

        public static final int NONE_VALUE = 0;

        public static final int ADD_VALUE = 1;

        public static final int EDIT_VALUE = 2;

        public static final int DELETE_VALUE = 3;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static EditAction valueOf(int value) {
            return forNumber(value);
        }

        public static EditAction forNumber(int value) {
            switch (value) {
                case 0: return NONE;
                case 1: return ADD;
                case 2: return EDIT;
                case 3: return DELETE;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<EditAction>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                EditAction> internalValueMap =
                new Internal.EnumLiteMap<EditAction>() {
                    @Override
                    public EditAction findValueByNumber(int number) {
                        return EditAction.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return EditActionVerifier.INSTANCE;
        }

        public static final class EditActionVerifier implements
                Internal.EnumVerifier{
            public static final Internal.EnumVerifier INSTANCE =
                    new EditActionVerifier();
            private EditActionVerifier() {}
            @Override
            public boolean isInRange(int number) {
                return EditAction.forNumber(number) != null;
            }
        };

        private final int value;

        private EditAction(int value) {
            this.value = value;
        }

    }
}
