{
 "us": [
  {
   "title": "City opens new riverside park",
   "source": "Daily Post",
   "url": "http://news.example.com/us/0",
   "image": "{server}/img/news.png"
  },
  {
   "title": "Storm expected this weekend",
   "source": "Weather Desk",
   "url": "http://news.example.com/us/1",
   "image": null
  },
  {
   "title": "Local team wins the final",
   "source": "Sports Today",
   "url": "http://news.example.com/us/2",
   "image": "{server}/img/news.png"
  },
  {
   "title": "New phone goes on sale",
   "source": "Tech News",
   "url": "http://news.example.com/us/3",
   "image": null
  }
 ],
 "gb": [
  {
   "title": "Trains run late after snow",
   "source": "Morning Star",
   "url": "http://news.example.com/gb/0",
   "image": "{server}/img/news.png"
  },
  {
   "title": "Museum reopens its doors",
   "source": "City Times",
   "url": "http://news.example.com/gb/1",
   "image": null
  }
 ]
}
