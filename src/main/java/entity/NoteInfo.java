package entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import converter.DateConverter;

import java.util.Date;

/**
 * One word of the word book: a row of note_info. The screens also call some columns by other names:
 * hanja is the meaning, description the memo (etc), orderIndex and number the manual sort.
 */
@Entity(tableName = "note_info")
@TypeConverters(DateConverter.class)
public class NoteInfo implements Parcelable, Cloneable {
  @PrimaryKey(autoGenerate = true)
  private long id;
  @ColumnInfo(name = "group_id")
  private long groupId;
  private String word;
  private String meaning;
  private long favorite;
  private long sort;
  @ColumnInfo(name = "create_at")
  private Date createAt = new Date();
  @ColumnInfo(name = "update_at")
  private Date updateAt = new Date(createAt.getTime());
  private String mode;
  private String etc;
  private String color;
  // Not stored: the given SQL has no column for it.
  @Ignore
  private int type;

  public NoteInfo() {
  }

  public long getId() { return id; }
  public void setId(long id) { this.id = id; }
  public long getGroupId() { return groupId; }
  public void setGroupId(long groupId) { this.groupId = groupId; }
  public String getWord() { return word; }
  public void setWord(String word) { this.word = word; }
  public String getMeaning() { return meaning; }
  public void setMeaning(String meaning) { this.meaning = meaning; }
  public long getFavorite() { return favorite; }
  public void setFavorite(long favorite) { this.favorite = favorite; }
  public long getSort() { return sort; }
  public void setSort(long sort) { this.sort = sort; }
  public Date getCreateAt() { return createAt; }
  public void setCreateAt(Date createAt) { this.createAt = createAt; }
  public Date getUpdateAt() { return updateAt; }
  public void setUpdateAt(Date updateAt) { this.updateAt = updateAt; }
  public String getMode() { return mode; }
  public void setMode(String mode) { this.mode = mode; }
  public String getEtc() { return etc; }
  public void setEtc(String etc) { this.etc = etc; }
  public String getColor() { return color; }
  public void setColor(String color) { this.color = color; }
  public int getType() { return type; }
  public void setType(int type) { this.type = type; }

  public String getHanja() { return meaning; }
  public void setHanja(String hanja) { this.meaning = hanja; }
  public String getDescription() { return etc; }
  public void setDescription(String description) { this.etc = description; }
  public long getOrderIndex() { return sort; }
  public void setOrderIndex(long orderIndex) { this.sort = orderIndex; }
  public int getNumber() { return (int) sort; }
  public void setNumber(int number) { this.sort = number; }

  @Override
  public NoteInfo clone() {
    try {
      NoteInfo copy = (NoteInfo) super.clone();
      copy.createAt = createAt == null ? null : new Date(createAt.getTime());
      copy.updateAt = updateAt == null ? null : new Date(updateAt.getTime());
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  protected NoteInfo(Parcel in) {
    id = in.readLong();
    groupId = in.readLong();
    word = in.readString();
    meaning = in.readString();
    favorite = in.readLong();
    sort = in.readLong();
    createAt = (Date) in.readSerializable();
    updateAt = (Date) in.readSerializable();
    mode = in.readString();
    etc = in.readString();
    color = in.readString();
    type = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeLong(groupId);
    dest.writeString(word);
    dest.writeString(meaning);
    dest.writeLong(favorite);
    dest.writeLong(sort);
    dest.writeSerializable(createAt);
    dest.writeSerializable(updateAt);
    dest.writeString(mode);
    dest.writeString(etc);
    dest.writeString(color);
    dest.writeInt(type);
  }

  @Override
  public int describeContents() { return 0; }

  public static final Creator<NoteInfo> CREATOR = new Creator<NoteInfo>() {
    @Override
    public NoteInfo createFromParcel(Parcel in) { return new NoteInfo(in); }

    @Override
    public NoteInfo[] newArray(int size) { return new NoteInfo[size]; }
  };
}
