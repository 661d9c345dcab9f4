package entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One group of words: a row of groups_info. The screens also call some columns by other names:
 * title is the name, order and number the sort.
 */
@Entity(tableName = "groups_info")
public class WordEntity implements Parcelable, Cloneable {
  @PrimaryKey(autoGenerate = true)
  private long id;
  private String name;
  private String color;
  private int selected;
  private int sort;
  private int type;
  // Not stored: the number of words in the group, filled by the queries that return a count column.
  @Ignore
  private int count;

  public WordEntity() {
  }

  public long getId() { return id; }
  public void setId(long id) { this.id = id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getColor() { return color; }
  public void setColor(String color) { this.color = color; }
  public int getSelected() { return selected; }
  public void setSelected(int selected) { this.selected = selected; }
  public int getSort() { return sort; }
  public void setSort(int sort) { this.sort = sort; }
  public int getType() { return type; }
  public void setType(int type) { this.type = type; }
  public int getCount() { return count; }
  public void setCount(int count) { this.count = count; }

  public String getTitle() { return name; }
  public void setTitle(String title) { this.name = title; }
  public int getOrder() { return sort; }
  public void setOrder(int order) { this.sort = order; }
  public int getNumber() { return sort; }
  public void setNumber(int number) { this.sort = number; }

  @Override
  public WordEntity clone() {
    try {
      return (WordEntity) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  protected WordEntity(Parcel in) {
    id = in.readLong();
    name = in.readString();
    color = in.readString();
    selected = in.readInt();
    sort = in.readInt();
    type = in.readInt();
    count = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(color);
    dest.writeInt(selected);
    dest.writeInt(sort);
    dest.writeInt(type);
    dest.writeInt(count);
  }

  @Override
  public int describeContents() { return 0; }

  public static final Creator<WordEntity> CREATOR = new Creator<WordEntity>() {
    @Override
    public WordEntity createFromParcel(Parcel in) { return new WordEntity(in); }

    @Override
    public WordEntity[] newArray(int size) { return new WordEntity[size]; }
  };
}
